/*
 * Shows app information and links on a settings-style screen. loadData puts the installed version
 * name into a label. Each click handler is bound through MeFragment_ViewBinding and either shows a
 * dialog with the version or contact details, or opens a page. One page opens in an external
 * browser and the rest open in HtmlActivity with a title and a fixed address.
 */
package com.galtevik.base.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevik.R;
import com.galtevik.dialog.Normal2Dialog;
import com.galtevik.dialog.NormalDialog;
import com.galtevik.ui.HtmlActivity;

public class MeFragment extends NewBaseFragment {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // If the package lookup fails, the name falls back to an empty string, so the label reads
        // just "V".
        String versionName;
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            e.printStackTrace();
        }
        // loadData runs on the first resume after each view creation, so each view's label is set once.
        tv_version.setText("V" + versionName);
    }

    @OnClick(R.id.fl_version)
    public void version() {
        // Looks the version up again rather than reading the label. On lookup failure the
        // exception is printed and no dialog appears.
        try {
            String version = "当前版本：" + getContext().getApplicationContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            NormalDialog dialog = new NormalDialog(getContext(), version);
            dialog.show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fl_us)
    public void question() {
        Normal2Dialog dialog = new Normal2Dialog(getContext(), "客服QQ：100000001\n客服邮箱：support@mail.example\n工作日9:00~18:00将及时回复~");
        dialog.show();
    }

    @OnClick(R.id.tv_beian)
    public void beian() {
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The browser is started as a new task, and ACTION_VIEW lets the system pick the app that
        // handles the address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.fl_xieyi)
    public void xieyi() {
        // The title and address are passed to HtmlActivity.start together with the fragment's
        // context, and the three handlers below work the same way.
        HtmlActivity.start(getContext(), "用户协议","http://docs.example/agreement/com.galtevik.app/vivo.html");
    }

    @OnClick(R.id.fl_secret)
    public void secret() {
        HtmlActivity.start(getContext(), "隐私政策","http://docs.example/privacy/com.galtevik.app/vivo.html");
    }

    @OnClick(R.id.fl_sdk)
    public void sdk() {
        HtmlActivity.start(getContext(), "SDK共享清单","http://lists.example/SDKsharelist/all.html");
    }

    @OnClick(R.id.fl_userinfo)
    public void userInfo() {
        HtmlActivity.start(getContext(), "个人信息清单","http://lists.example/permission/list/qrcode.html");
    }
}
