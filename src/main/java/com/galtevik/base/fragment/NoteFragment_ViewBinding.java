/*
 * Binds NoteFragment's list view and its create button to the layout; the button's debouncing
 * listener calls createNote. unbind throws on a second call, and otherwise clears the list field
 * and removes the button's listener.
 */
package com.galtevik.base.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  private View createNoteView;

  @UiThread
  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this view or it is not a RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'createNote'");
    createNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNote();
      }
    });
  }

  public void unbind() {
    NoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    createNoteView.setOnClickListener(null);
    createNoteView = null;
  }
}
