package ai.torletor.torletor;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int shake = 2130772016;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int color_389 = 2131034160;
        public static int color_439 = 2131034161;
        public static int color_dcd = 2131034162;
        public static int color_ea1 = 2131034163;
        public static int color_f44 = 2131034164;
        public static int purple_200 = 2131034877;
        public static int purple_500 = 2131034878;
        public static int purple_700 = 2131034879;
        public static int teal_200 = 2131034892;
        public static int teal_700 = 2131034893;
        public static int white = 2131034896;

        private color() {
        }
    }

    public static final class dimen {
        public static int dimen_0dp = 2131099791;
        public static int dimen_10dp = 2131099792;
        public static int dimen_15dp = 2131099793;
        public static int dimen_16dp = 2131099794;
        public static int dimen_1dp = 2131099795;
        public static int dimen_20dp = 2131099796;
        public static int dimen_240dp = 2131099797;
        public static int dimen_30dp = 2131099798;
        public static int dimen_40dp = 2131099799;
        public static int dimen_4dp = 2131099800;
        public static int dimen_8dp = 2131099801;
        public static int dimen_90dp = 2131099802;
        public static int img_height = 2131099815;
        public static int img_width = 2131099816;
        public static int size_16sp = 2131100458;
        public static int size_20sp = 2131100459;
        public static int size_25sp = 2131100460;
        public static int size_40sp = 2131100461;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int captcha_input_background = 2131165314;
        public static int dialog_background = 2131165320;
        public static int gradient_button_background = 2131165321;
        public static int ic_clear = 2131165329;
        public static int ic_dashboard_black_24dp = 2131165332;
        public static int ic_home_black_24dp = 2131165333;
        public static int ic_launcher_background = 2131165335;
        public static int ic_launcher_foreground = 2131165336;
        public static int ic_notifications_black_24dp = 2131165344;
        public static int image1 = 2131165346;
        public static int image10 = 2131165347;
        public static int image11 = 2131165348;
        public static int image12 = 2131165349;
        public static int image13 = 2131165350;
        public static int image14 = 2131165351;
        public static int image15 = 2131165352;
        public static int image16 = 2131165353;
        public static int image17 = 2131165354;
        public static int image18 = 2131165355;
        public static int image19 = 2131165356;
        public static int image2 = 2131165357;
        public static int image20 = 2131165358;
        public static int image21 = 2131165359;
        public static int image22 = 2131165360;
        public static int image23 = 2131165361;
        public static int image24 = 2131165362;
        public static int image3 = 2131165363;
        public static int image4 = 2131165364;
        public static int image5 = 2131165365;
        public static int image6 = 2131165366;
        public static int image7 = 2131165367;
        public static int image8 = 2131165368;
        public static int image9 = 2131165369;
        public static int left = 2131165371;
        public static int longin_four = 2131165372;
        public static int longin_one = 2131165373;
        public static int longin_three = 2131165374;
        public static int longin_two = 2131165375;
        public static int notificat_one = 2131165435;
        public static int speech_bubble_background = 2131165449;
        public static int underline = 2131165453;

        private drawable() {
        }
    }

    public static final class id {
        public static int LoginAccount = 2131230725;
        public static int LoginButtonOne = 2131230726;
        public static int LoginButtonTwo = 2131230727;
        public static int LoginCode = 2131230728;
        public static int LoginCodeFive = 2131230729;
        public static int LoginCodeFour = 2131230730;
        public static int LoginCodeFour1 = 2131230731;
        public static int LoginCodeFour2 = 2131230732;
        public static int LoginCodeOne = 2131230733;
        public static int LoginCodeThree = 2131230734;
        public static int LoginCodeTwo = 2131230735;
        public static int LoginCodeTwo1 = 2131230736;
        public static int LoginCodeTwo2 = 2131230737;
        public static int LoginInputOne = 2131230738;
        public static int LoginPassword = 2131230739;
        public static int LoginPasswordBtn = 2131230740;
        public static int LoginPasswordFive = 2131230741;
        public static int LoginPasswordFour = 2131230742;
        public static int LoginPasswordOne = 2131230743;
        public static int LoginPasswordThree = 2131230744;
        public static int LoginPasswordThree1 = 2131230745;
        public static int LoginPasswordTwo = 2131230746;
        public static int LoginTextFive = 2131230747;
        public static int LoginTextFive1 = 2131230748;
        public static int LoginTextFour = 2131230749;
        public static int LoginTextOne = 2131230750;
        public static int LoginTextThree = 2131230751;
        public static int LoginTextThreeTwo = 2131230752;
        public static int LoginTextTwo = 2131230753;
        public static int captcha1 = 2131230852;
        public static int captcha2 = 2131230853;
        public static int captcha3 = 2131230854;
        public static int captcha4 = 2131230855;
        public static int captcha5 = 2131230856;
        public static int container = 2131230883;
        public static int dashBoardOne = 2131230896;
        public static int dashBoardOne1 = 2131230897;
        public static int dashBoardOne2 = 2131230898;
        public static int dashBoardOne21 = 2131230899;
        public static int dashBoardOne22 = 2131230900;
        public static int dashBoardTwo = 2131230901;
        public static int fragment_container = 2131230965;
        public static int homeMain = 2131230983;
        public static int homeMain1 = 2131230984;
        public static int homeMain2 = 2131230985;
        public static int homeMain21 = 2131230986;
        public static int homeMain22 = 2131230987;
        public static int homeMain3 = 2131230988;
        public static int homeMain4 = 2131230989;
        public static int homeMain5 = 2131230990;
        public static int horizontalFour = 2131230992;
        public static int horizontalOne = 2131230993;
        public static int horizontalThree = 2131230994;
        public static int horizontalTwo = 2131230995;
        public static int imageContainer1 = 2131231003;
        public static int imageContainer2 = 2131231004;
        public static int imageContainer3 = 2131231005;
        public static int imageContainer4 = 2131231006;
        public static int iv_post = 2131231016;
        public static int linkTextView = 2131231027;
        public static int linkTextView2 = 2131231028;
        public static int linkTextView3 = 2131231029;
        public static int main = 2131231036;
        public static int mobile_navigation = 2131231065;
        public static int myWebView = 2131231097;
        public static int nav_host_fragment_activity_main = 2131231099;
        public static int nav_view = 2131231101;
        public static int navigation_dashboard = 2131231108;
        public static int navigation_home = 2131231110;
        public static int navigation_notifications = 2131231111;
        public static int overlay = 2131231145;
        public static int radioButton = 2131231166;
        public static int swiperMain = 2131231246;
        public static int textView = 2131231268;
        public static int toolbar = 2131231284;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_edit = 2131427356;
        public static int activity_login = 2131427357;
        public static int activity_main = 2131427358;
        public static int fragment_dashboard = 2131427375;
        public static int fragment_folder = 2131427376;
        public static int fragment_home = 2131427377;
        public static int fragment_notifications = 2131427378;
        public static int item_localimage = 2131427382;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int Download_openLocal = 2131820544;
        public static int Download_saveSuccess = 2131820545;
        public static int File_success = 2131820546;
        public static int Lnvalid_link = 2131820547;
        public static int LoginView_account = 2131820548;
        public static int LoginView_agree = 2131820549;
        public static int LoginView_agreeFirst = 2131820550;
        public static int LoginView_and = 2131820551;
        public static int LoginView_beenTo = 2131820552;
        public static int LoginView_code = 2131820553;
        public static int LoginView_codeInput = 2131820554;
        public static int LoginView_create = 2131820555;
        public static int LoginView_forgot = 2131820556;
        public static int LoginView_login = 2131820557;
        public static int LoginView_loginFailed = 2131820558;
        public static int LoginView_next = 2131820559;
        public static int LoginView_noAccount = 2131820560;
        public static int LoginView_password = 2131820561;
        public static int LoginView_passwordInput = 2131820562;
        public static int LoginView_phoneOrEmail = 2131820563;
        public static int LoginView_privacyPolicy = 2131820564;
        public static int LoginView_resend = 2131820565;
        public static int LoginView_userAgreement = 2131820566;
        public static int LoginView_validPhoneOrEmail = 2131820567;
        public static int LoginView_yourPassword = 2131820568;
        public static int LoginView_yourPhoneOrEmail = 2131820569;
        public static int Login_failed = 2131820570;
        public static int Login_failed_code = 2131820571;
        public static int Login_success = 2131820572;
        public static int Message_err = 2131820573;
        public static int No_available = 2131820574;
        public static int Permisssion_denied = 2131820575;
        public static int Permisssion_granted = 2131820576;
        public static int Rate_pls = 2131820577;
        public static int Setting_CancelAccount = 2131820578;
        public static int Setting_CancelSuccess = 2131820579;
        public static int app_name = 2131820608;
        public static int button_ok = 2131820616;
        public static int file_failed = 2131820634;
        public static int home_button = 2131820636;
        public static int home_inputHolder = 2131820637;
        public static int home_title_1 = 2131820638;
        public static int home_title_2 = 2131820639;
        public static int home_title_3 = 2131820640;
        public static int login_button = 2131820643;
        public static int login_title_plsLogin = 2131820644;
        public static int login_title_setting = 2131820645;
        public static int login_title_slides = 2131820646;
        public static int network_warn = 2131820749;
        public static int network_warn_sug = 2131820750;
        public static int tabBar_doc = 2131820763;
        public static int tabBar_home = 2131820764;
        public static int tabBar_my = 2131820765;
        public static int timer_finished = 2131820766;
        public static int timer_remaining = 2131820767;
        public static int timer_stopped = 2131820768;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_TorleTor = 2131886708;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017154;

        private xml() {
        }
    }
}
