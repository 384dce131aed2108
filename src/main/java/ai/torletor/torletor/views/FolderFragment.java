/*
 * Inflates the folder screen through its generated binding and returns the root as the fragment's
 * view; passing false leaves attaching it to the container to the fragment system.
 */
package ai.torletor.torletor.views;

import ai.torletor.torletor.activity.BaseFragment;
import ai.torletor.torletor.databinding.FragmentFolderBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FolderFragment extends BaseFragment {
    private FragmentFolderBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFolderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
