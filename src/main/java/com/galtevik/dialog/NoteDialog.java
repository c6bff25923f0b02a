package com.galtevik.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.galtevik.R;

/**
 * New note: a text and up to three images, each picked from the gallery. The picked URI's string
 * is the image's path; an empty slot saves an empty path.
 */
public class NoteDialog extends BaseDialog {

    private final ImageView[] slots = new ImageView[3];
    private final String[] paths = {"", "", ""};
    private final ActivityResultLauncher<String> imagePicker;
    private int pickingSlot;

    public NoteDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_note);
        EditText etContent = findViewById(R.id.et_note_content);
        // The gallery answers the activity, so the pick goes through the activity's result registry.
        imagePicker = ((ComponentActivity) activity).getActivityResultRegistry().register("note_image",
                new ActivityResultContracts.GetContent(), uri -> {
                    if (uri != null) {
                        paths[pickingSlot] = uri.toString();
                        Glide.with(activity).load(uri).into(slots[pickingSlot]);
                    }
                });
        int[] slotIds = {R.id.iv_pick1, R.id.iv_pick2, R.id.iv_pick3};
        for (int i = 0; i < slots.length; i++) {
            int slot = i;
            slots[i] = findViewById(slotIds[i]);
            slots[i].setOnClickListener(v -> {
                pickingSlot = slot;
                imagePicker.launch("image/*");
            });
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            dialogCallBack.onSave(etContent.getText().toString(), paths[0], paths[1], paths[2]);
            closeDialog();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> closeDialog());
        setOnDismissListener(dialog -> imagePicker.unregister());
    }
}
