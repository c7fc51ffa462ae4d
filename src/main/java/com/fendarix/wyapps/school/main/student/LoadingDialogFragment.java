/*
 * Shows a dialog with no title and one line of text. The text goes into the fragment arguments in
 * newInstance, is read back into the text field in onCreate, and is set on the inflated view in
 * onCreateView. The arguments must therefore exist before onCreate runs.
 */
package com.fendarix.wyapps.school.main.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fendarix.wyapps.school.R;

public class LoadingDialogFragment extends DialogFragment {


    public String text;
    public TextView textView;

    /**
     * Because the text lives in the arguments, it is read again when the system recreates the
     * fragment.
     */
    public static LoadingDialogFragment newInstance(String text) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("BUNDLE_KEY_TEXT", text);
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void loadArguments(){
        Bundle arguments = getArguments();

        // A missing key gives an empty string. The bundle itself must exist, so create the
        // fragment through newInstance.
        text = arguments.getString("BUNDLE_KEY_TEXT", "");
    }

    public final void bindTextView(View view){
        textView = (TextView)view.findViewById(R.id.textview);

        textView.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog window's title bar; this must happen before the content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_loading_fragment, container, false);

        bindTextView(view);

        return view;
    }
}
