/*
 * Tests the notes tab of MainActivity under Robolectric by clicking views and reading rows from
 * the RecyclerView's view holders. The tests cover the sample note shown on first start, adding a
 * note with a picked image through the create dialog, and deleting a row. Notes are stored under
 * "note_list_str" as a JSON array of NoteBean. Persistence is checked in two ways: by building a
 * fresh MainActivity, and by parsing that string with Gson. The helpers notesTab and row find the
 * list and a row for every test.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.base.fragment.NoteFragment;
import com.galtevik.bean.NoteBean;
import com.galtevik.ui.MainActivity;
import com.galtevik.util.CommonDataCacheUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class NoteTest extends AppTestBase {

    @Test
    public void noteWithAPickedImageIsAddedDeletedAndKept() {
        MainActivity main = startApp();
        RecyclerView list = notesTab(main);
        // With the store as the test starts, the list has one row: the sample text, with its first
        // image shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0).findViewById(R.id.tv_content)).startsWith("在这里可以保存需要的二维码信息"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_one).getVisibility());

        main.findViewById(R.id.tv_create).performClick();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_note_content)).setText("买牛奶");
        // Picking an image must start an ACTION_GET_CONTENT request for a result. The test answers
        // it through the shadow with a content URI, as a picker would.
        dialog.findViewById(R.id.iv_pick1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Saving closes the dialog. idle() then runs before the list is read again.
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        idle();

        // The new note is appended after the sample, so it sits at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View added = row(list, 1);
        assertEquals("买牛奶", text(added.findViewById(R.id.tv_content)));
        // The time is four-digit year, month and day, then hours and minutes, with no seconds.
        assertTrue(text(added.findViewById(R.id.tv_time)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Only the first image slot was filled, so only iv_one shows.
        assertEquals(View.VISIBLE, added.findViewById(R.id.iv_one).getVisibility());
        assertEquals(View.GONE, added.findViewById(R.id.iv_two).getVisibility());

        // Deleting row 0 removes the sample, so the added note is the only one left.
        row(list, 0).findViewById(R.id.iv_clear).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // A second MainActivity built from scratch has only the store to read. Its single row
        // proves that both the deletion and the addition were saved.
        RecyclerView kept = notesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals("买牛奶", text(row(kept, 0).findViewById(R.id.tv_content)));
        NoteBean stored = new Gson().fromJson(CommonDataCacheUtils.getString("note_list_str", ""), NoteBean[].class)[0];
        assertEquals("content://media/external/images/media/7", stored.getPath1());
        // The unpicked second slot is stored as an empty string, not left out.
        assertEquals("", stored.getPath2());
    }

    @Test
    public void sampleNoteOnlyWhileNothingIsStored() {
        // An empty array counts as stored data, so no sample row is shown.
        CommonDataCacheUtils.putString("note_list_str", "[]");
        assertEquals(0, notesTab(startApp()).getAdapter().getItemCount());
    }

    @Test
    public void firstSaveWithNothingStoredKeepsOnlyTheNewNote() {
        // saveNote is called on a fragment that was never attached. The stored array then holds
        // exactly this one note, with no sample written alongside it.
        new NoteFragment().saveNote("第一条", "", "", "");
        NoteBean[] stored = new Gson().fromJson(CommonDataCacheUtils.getString("note_list_str", ""), NoteBean[].class);
        assertEquals(1, stored.length);
        assertEquals("第一条", stored[0].getContent());
        RecyclerView list = notesTab(startApp());
        assertEquals(1, list.getAdapter().getItemCount());
        // An empty first path hides iv_one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_one).getVisibility());
    }

    @Test
    public void recreatedNotesViewShowsTheNotes() {
        MainActivity main = startApp();
        notesTab(main);
        FragmentManager manager = main.getSupportFragmentManager();
        // Index 1 is the notes fragment, shown by notesTab. Detaching and re-attaching it destroys
        // and rebuilds its view, so the new rv_list must get its adapter again.
        Fragment notes = manager.getFragments().get(1);
        manager.beginTransaction().detach(notes).commitNow();
        manager.beginTransaction().attach(notes).commitNow();
        idle();
        RecyclerView list = main.findViewById(R.id.rv_list);
        assertNotNull(list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The list is looked up from the activity after the tab click, so it is the tab's current
     * view.
     */
    private static RecyclerView notesTab(MainActivity main) {
        main.findViewById(R.id.tv_tab_note).performClick();
        idle();
        return main.findViewById(R.id.rv_list);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws instead of returning.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
