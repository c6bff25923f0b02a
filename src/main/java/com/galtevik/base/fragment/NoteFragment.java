/*
 * Shows a list of notes stored as JSON text in CommonDataCacheUtils under CommonDataKey.NOTE_LIST.
 * loadData creates the list and adapter for each new view and fills them through reloadData, which
 * reads storage again. When nothing is stored, a sample note is returned and also written to
 * storage. A new note is created through NoteDialog, whose save callback appends the note to
 * storage and then reloads the list.
 */
package com.galtevik.base.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtevik.R;
import com.galtevik.base.adapter.NoteAdapter;
import com.galtevik.bean.NoteBean;
import com.galtevik.dialog.BaseDialog;
import com.galtevik.dialog.NoteDialog;
import com.galtevik.util.CommonDataCacheUtils;
import com.galtevik.util.CommonDataKey;
import com.galtevik.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends NewBaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Shared with mAdapter, and reloadData changes it in place so the adapter keeps the same
     * reference.
     */
    private List<NoteBean> mDatas;
    private NoteAdapter mAdapter;


    private NoteDialog noteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void loadData() {
        // A fresh list and adapter are made per view, because loadData runs again on the first
        // resume after a view is recreated.
        mDatas = new ArrayList<>();
        mAdapter = new NoteAdapter(getContext(), mDatas);
        rv_list.setAdapter(mAdapter);
        //加载数据
        reloadData();
    }

    public List loadNotes() {
        String originData = CommonDataCacheUtils.getString(CommonDataKey.NOTE_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<NoteBean>>() {
        }.getType();
        // Gson returns null when the stored text holds no JSON value, as on a first run before
        // anything is saved.
        List<NoteBean> originList = gson.fromJson(originData, type);

        if (originList == null) {
            originList = new ArrayList<>();
            NoteBean mine = new NoteBean(Utils.generateId(), "在这里可以保存需要的二维码信息哦~比如下面这样：\n姓名：张三\n职位：销售专员\n联系方式：13000000000\n备注：合作伙伴联系人");
            // resource id of the sample note's image
            mine.setPath1("2131165916");
            originList.add(mine);
            // Persists the sample so that it stays in the list once a note is added;
            // saveDefaultNote reads storage on its own and builds its own sample with a new id.
            saveDefaultNote();
        }

        return originList;
    }

    /**
     * Requires loadData to have run first, since mDatas and mAdapter are only created there.
     * notifyDataSetChanged then redraws the whole list.
     */
    public final void reloadData() {
        mDatas.clear();
        mDatas.addAll(loadNotes());
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_create)
    public void createNote() {
        noteDialog = new NoteDialog(getActivity());
        noteDialog.setDialogCallBack(new BaseDialog.DialogCallBack() {
            @Override
            public void onSave(String name, String path1, String path2, String path3) {
                //保存数据
                saveNote(name,path1,path2,path3);
                //刷新
                refreshNoteList(NoteFragment.this);
            }
        });
        noteDialog.show();

    }

    public static void refreshNoteList(NoteFragment fragment) {
        // Static wrapper that the dialog callback uses to reload the given fragment's list.
        fragment.reloadData();
    }

    /**
     * Only the most recently created dialog is kept, so earlier ones are not closed here.
     */
    public void dismissNoteDialog() {
        if (noteDialog != null){
            noteDialog.closeDialog();
        }
    }

    //保存Note数据
    public void saveNote(String name, String path1, String path2, String path3) {
        // Reads, appends to and writes back the whole list on every save. A note with the same
        // name as another is added as a separate entry with its own generated id.
        String originData = CommonDataCacheUtils.getString(CommonDataKey.NOTE_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<NoteBean>>() {
        }.getType();
        List<NoteBean> originList = gson.fromJson(originData, type);
        if (originList == null) {
            originList = new ArrayList<>();
        }
        NoteBean noteBean = new NoteBean(Utils.generateId(), name);
        noteBean.setPath1(path1);
        noteBean.setPath2(path2);
        noteBean.setPath3(path3);
        originList.add(noteBean);
        CommonDataCacheUtils.putString(CommonDataKey.NOTE_LIST, gson.toJson(originList));
    }

    public void saveDefaultNote() {
        String originData = CommonDataCacheUtils.getString(CommonDataKey.NOTE_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<NoteBean>>() {
        }.getType();
        List<NoteBean> originList = gson.fromJson(originData, type);
        if (originList == null) {
            originList = new ArrayList<>();
            NoteBean mine = new NoteBean(Utils.generateId(), "在这里可以保存需要的二维码信息哦~比如下面这样：\n姓名：张三\n职位：销售专员\n联系方式：13000000000\n备注：合作伙伴联系人");
            mine.setPath1("2131165916");
            originList.add(mine);
        }

        CommonDataCacheUtils.putString(CommonDataKey.NOTE_LIST, gson.toJson(originList));
    }
}
