/*
 * Click handler for the female choice in the sex dialog. It updates the activity's label, saves
 * the choice in settings and closes the dialog.
 */
package app.remote.listener;

import android.app.Dialog;
import android.view.View;

import app.bluetooth.protocol.SettingsStore;

import com.telnemex.remotecontrol.PersonalDataActivity;

public class SexFemaleClickListener implements View.OnClickListener {
    public final PersonalDataActivity activity;
    public final Dialog dialog;

    public SexFemaleClickListener(PersonalDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sexTv.setText("女");
        SettingsStore settings = SettingsStore.getInstance();
        // The label shows the localized text, but the stored value is the English word, so readers
        // of the sex setting compare against female.
        settings.editor.putString("sex", "female");
        settings.editor.commit();
        dialog.dismiss();
    }
}
