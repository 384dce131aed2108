package ai.torletor.torletor.entity;

/**
 * The API's answer to a login, read by Gson: {"status":2000,"data":{"token":"..."}}. Status 2000
 * means success.
 */
public class LoginResponse {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
