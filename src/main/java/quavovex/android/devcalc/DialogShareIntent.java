/*
 * A DialogFragment that shows a grid of tappable cells, either as a share picker of installed apps
 * that accept an image send intent or as a rate prompt with one market-link cell plus cancel and
 * later buttons. Callers must build it with getInstance, then call one setAppInfo overload and the
 * listener setters, and only then show it, because onCreateDialog reads the cell list, width and
 * listeners from plain fields that are not stored in the arguments. Each cell button carries its
 * list index as its view ID, which the share click handler uses to pick the target activity.
 * Static helpers keep a launch count, a start date and a declined-version marker in SharePrefs to
 * decide when the rate prompt should appear.
 */
package quavovex.android.devcalc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * アプリ共有用のダイアログ
 *
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class DialogShareIntent extends DialogFragment {

    // Argument keys: only these three strings go into the Bundle, so only they survive the
    // fragment being recreated.
    private static final String TITLE_TEXT = "TITLE_TEXT";
    private static final String MESSAGE_TEXT = "MESSAGE_TEXT";
    private static final String CANCEL_TEXT = "CANCEL_TEXT";
    // Both thresholds must be met together in appLaunched: at least this many whole days since the
    // stored start date and at least LAUNCHES_UNTIL_PROMPT launches.
    private static final int DAYS_UNTIL_PROMPT = 4;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private String mTitleText;
    private String mMessageText;
    private String mCancelText;
    // Set only by the rating overload of setAppInfo; while null, the later button is hidden, so
    // share dialogs never show it.
    private String mLateText;

    // Attached to every grid cell button, not to a separate OK button; the cell index reaches it
    // as the clicked view's ID.
    private View.OnClickListener okBtnListener;  //OKボタンの処理
    private View.OnClickListener cancelBtnListener; //キャンセルボタンの処理
    private View.OnClickListener lateBtnListener;   //あとでボタンの処理

    // Cell side length is derived from this as width / (columns + 1), so it must be set before the
    // dialog is created.
    private int mDisplayWidth; // レイアウトに使う表示画面の幅
    private Context mContext; //コンテキスト
    // Null until a setAppInfo overload runs; onCreateDialog treats null as a recreated instance
    // and dismisses.
    private ArrayList<AppInfo> mAppData; //共有ランチャー情報
    // Share variant: ACTION_SEND whose target class is set only at click time. Rating variant:
    // ACTION_VIEW of the market URL, started as is.
    private Intent mIntent; //共有先へ渡すインテント

    //共有に利用するアプリ（パッケージ名の部分一致で判定）
    private final String packages[] = { "com.twitter.android", "com.facebook",
            "com.google.android.apps.plus", "com.instagram.android",
            "com.tencent.mm", "jp.naver.line.android",
            "com.sina.weibo", "com.tencent.WBlog", "com.netease.wb",
            "com.google.android.gm",
            "com.tumblr", "com.yahoo.mobile.client.android.flickr",
            "com.gtomato.talkbox", "com.whatsapp", "com.viber.voip",
            "com.skype.raider", "com.kakao.talk", "kik.android", "com.renren.mobile.android"
    };

    // 共有ランチャーに必要な情報
    private class AppInfo {
        /**
         * pkg and name are null for the single rating cell; only doClickShareButton reads them.
         */
        public String label;
        public String pkg;
        public String name;
        public Drawable icon;
    }

    /**
     * フラグメントを取得
     * @param titleText ダイアログのタイトル
     * @param messageText ダイアログのメッセージ
     * @param cancelText  キャンセルボタンのテキスト（OKボタンは共有ランチャー）
     * @return ダイアログのインスタンス
     */
    public static DialogShareIntent getInstance(String titleText,
                                                String messageText, String cancelText) {
        // Strings travel through the arguments Bundle; listeners and app data do not and must be
        // set on the returned instance.
        DialogShareIntent dialog = new DialogShareIntent();
        Bundle args = new Bundle();
        // ダイアログ用文字列を
        // パラメータとして渡す
        args.putString(TITLE_TEXT, titleText);
        args.putString(MESSAGE_TEXT, messageText);
        args.putString(CANCEL_TEXT, cancelText);
        dialog.setArguments(args);

        return dialog;
    }

    // Builds a custom fullscreen dialog with a transparent background, then lays out one cell per
    // mAppData entry in a RelativeLayout grid.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Any of these may be null: a null title or message hides its view below; a null cancel
        // text just leaves the button blank.
        mTitleText = bundle.getString(TITLE_TEXT);
        mMessageText = bundle.getString(MESSAGE_TEXT);
        mCancelText = bundle.getString(CANCEL_TEXT);

        // A dialog recreated after rotation or process restore has lost the plain fields that
        // setAppInfo() set, so it closes instead of showing.
        if(mAppData == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getActivity());
        //ダイアログタイトルを表示しない
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_share_intent);
        //背景透明に
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //ダイアログのタイトル部分（タイトルの設定自体はbundle経由nただけど、表示不表示はカスタムダイアログなので明示的に必要
        TextView title = dialog.findViewById(R.id.tv_dialog_share_intent_title);
        if(mTitleText != null) {
            title.setText(mTitleText);
        } else {
            title.setText("");
            title.setVisibility(View.GONE);
        }

        TextView text = dialog.findViewById(R.id.tv_dialog_share_intent_message);
        if(mMessageText != null) {
            text.setText(mMessageText);
        } else {
            text.setText("");
            text.setVisibility(View.GONE);
        }

        //キャンセルボタンを表示
        Button cancel = dialog.findViewById(R.id.btn_dialog_share_intent_negative);
        // Set even when null; unlike the later button, the cancel button is always visible.
        cancel.setText(mCancelText);

        //初期値のみリスナーが未設定であればダイアログを単純に閉じるだけ
        if(cancelBtnListener == null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            cancel.setOnClickListener(cancelBtnListener);
        }

        //あとで
        Button late = dialog.findViewById(R.id.btn_dialog_share_intent_late);
        // The later button is hidden when there is no text, which is every case except the rating
        // prompt.
        late.setText(mLateText);
        if(mLateText == null) {
            late.setVisibility(View.GONE);
        }
        if(lateBtnListener == null) {
            late.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            late.setOnClickListener(lateBtnListener);
        }

        int i, j, k;
        final int appMax = mAppData.size();
        int colum, row, height, width;

        //最大カラム番号の設定
        if(appMax <= 6){
            // Column count grows with the number of apps: 1–6 apps give 2 columns, 7–12 give 3, 13
            // or more give 4.
            colum = 2;
        } else if(appMax <= 12) {
            colum = 3;
        } else {
            colum = 4;
        }

        //ダイアログサイズから共有ランチャーサイズを決定
        width = mDisplayWidth / (colum +1);
        // Cells are square, one column width narrower than the screen would allow, e.g. width 1080
        // with 3 columns gives 270 px. Rows round up: 8 apps in 3 columns is 8/3 = 2 plus 1 for
        // the remainder, so 3 rows.
        height = mDisplayWidth / (colum +1);
        row = appMax / colum;
        if(appMax % colum != 0) {
            row++;
        }

        //共有ランチャーの追加
        RelativeLayout frame = dialog.findViewById(R.id.rl_dialog_share_intent_content);
        for(i = 0; i < row; i++) {
            for(j = 0; j < colum; j++) {
                // Row-major index into mAppData; positions past appMax in a short last row are
                // left empty.
                k = i*colum + j;
                if(k < appMax) {
                    RelativeLayout ll = (RelativeLayout) dialog.getLayoutInflater().inflate(R.layout.dialog_share_intent_cell, null);
                    ImageView iv = ll.findViewById(R.id.iv_dialog_share_intent_cell);
                    TextView tv = ll.findViewById(R.id.tv_dialog_share_intent_cell);
                    ImageButton btn = ll.findViewById(R.id.btn_dialog_share_intent_cell);
                    // llp positions the cell inside the frame, while the button gets its own
                    // params of the same size so it covers the whole cell.
                    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(width, height);
                    btn.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    // セルのIDは1000からの連番（上下左右の配置指定に使う）
                    ll.setId(k+1000);
                    // Cells after the first row sit below the cell one row up, and cells after the
                    // first column sit right of their left neighbour; e.g. with 3 columns, k=4 (ID
                    // 1004) goes below 1001 and right of 1003. Cell 0 has no rules and anchors the
                    // top-left corner.
                    if(k/colum != 0){
                        llp.addRule(RelativeLayout.BELOW, ll.getId()-colum);
                    }
                    if(k%colum != 0) {
                        llp.addRule(RelativeLayout.RIGHT_OF, ll.getId()-1);
                    }
                    llp.setMargins(0, 0, 0, 0);
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    iv.setImageDrawable(mAppData.get(k).icon);
                    tv.setText(mAppData.get(k).label);
                    btn.setOnClickListener(okBtnListener);
                    // The share listeners pass v.getId() straight to doClickShareButton, so this
                    // ID must equal the list index.
                    btn.setId(k); // ID番号で処理
                    frame.addView(ll, llp);
                }
            }
        }

        return dialog;
    }

    // These setters only take effect if called before the dialog is created, since onCreateDialog
    // copies the fields onto the buttons once.
    public void setOkBtnListener(View.OnClickListener listener) {
        okBtnListener = listener;
    }

    public void setCancelBtnListener(View.OnClickListener listener) {
        this.cancelBtnListener = listener;
    }

    public void setLateBtnListener(View.OnClickListener listener) {
        this.lateBtnListener = listener;
    }

    /**
     *　共有先を選択時の処理
     * @param tag 共有ランチャーのインデックス
     */
    public void doClickShareButton(int tag) {
        // Setting the explicit component sends ACTION_SEND directly to the chosen activity without
        // a system chooser. tag must be a valid index into the share list built by setAppInfo.
        dismiss();
        mIntent.setClassName(mAppData.get(tag).pkg, mAppData.get(tag).name);
        mContext.startActivity(mIntent);
    }

    /**
     * 「OK」ボタンを選択時の処理(マーケットへのリンクを開く)
     */
    public void doClickRateDoneButton() {
        // Stores the current version as declined before opening the market, so appLaunched stays
        // false for this version even if starting the activity fails and the toast is shown
        // instead.
        try {
            String version = Utils.getAppVersion(mContext);
            SharePrefs.putString(mContext, "KEY_APP_RATE_NO_RATE_VERSION", version);
            dismiss();
            mContext.startActivity(mIntent);
        } catch(Exception e){
            Toast.makeText(getContext(), getString(R.string.toast_open_browser_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 「キャンセル」ボタンを選択時の処理（無回答へ移行）
     */
    public void doClickRateCancelButton() {
        // Same declined-version marker as the done button, but nothing is opened, so this version
        // is never prompted again.
        String version = Utils.getAppVersion(mContext);
        SharePrefs.putString(mContext, "KEY_APP_RATE_NO_RATE_VERSION", version);
        dismiss();
    }

    /**
     * 「あとで」ボタンを選択時の処理
     */
    public void doClickRateLateButton() {
        // Restarts the waiting period: date becomes now, count becomes 0 and the marker is
        // cleared, so another five launches over four days are needed.
        long longDate = Calendar.getInstance().getTimeInMillis();
        SharePrefs.putLong(mContext, "KEY_APP_RATE_LAUNCH_DATE", longDate);
        SharePrefs.putInt(mContext, "KEY_APP_RATE_LAUNCH_COUNT", 0);
        SharePrefs.putString(mContext, "KEY_APP_RATE_NO_RATE_VERSION", null);
        dismiss();
    }

    /**
     * ランチャーに表示する「共有するアプリ」を取得
     * @param width 表示画面の幅
     * @param title 共有アプリのタイトル
     * @param text　共有するテキスト
     */
    public void setAppInfo(Context context, int width, String title, String text){

        mContext = context;

        // The bundled image is written to a file for EXTRA_STREAM; if Utils.bitmapToFile returns
        // null, an android.resource URI to the same drawable is used instead.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_qr);

        File file = Utils.bitmapToFile(context, icon);
        Uri uri;

        if(file != null) {
            uri = Uri.fromFile(file);
        } else {
            uri = Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.drawable.share_qr);
        }

        mIntent = new Intent(Intent.ACTION_SEND);
        // 画像付き共有インテント
        mIntent.setType("image/*");
        mIntent.putExtra(Intent.EXTRA_STREAM, uri);
        mIntent.putExtra(Intent.EXTRA_TEXT, text);
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//起動モードの設定
        mDisplayWidth = width;
        PackageManager pm = mContext.getPackageManager();
        // Only activities that resolve this exact image send intent are candidates; the list is
        // then filtered against the packages array.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(mIntent, 0);
        int appMax = packages.length;
        mAppData = new ArrayList<AppInfo>();

        // 対象アプリ情報を取得
        for(ResolveInfo res : resInfo) {
            // Matching is by substring, so for example every package whose name contains
            // "com.facebook" qualifies. Order follows the query result, not the array, and an
            // entry is added once for each listed string its package name contains.
            for(int i = 0; i < appMax; i++) {
                if( res.activityInfo.packageName.contains(packages[i]) ){
                    AppInfo temp = new AppInfo();
                    temp.label = res.loadLabel(pm).toString();
                    temp.pkg = res.activityInfo.packageName;
                    temp.name = res.activityInfo.name;
                    temp.icon = res.loadIcon(pm);
                    mAppData.add(temp);
                }
            }
        }
    }

    /**
     * アプリレーティングダイアログ表示用のインテントを設定
     * @param width 表示画面の幅
     * @param url マーケットのURL
     * @param textOk ok button text
     * @param textCancel late button text
     */
    public void setAppInfo(Context context, int width, String url, String textOk, Drawable icon, String textCancel){
        // Builds a single cell whose label and icon come from the caller; mLateText is set here so
        // the later button appears.
        mContext = context;

        Uri uri = Uri.parse(url);
        mIntent = new Intent(Intent.ACTION_VIEW, uri);

        mDisplayWidth = width;
        mAppData = new ArrayList<AppInfo>();
        AppInfo temp = new AppInfo();
        temp.label = textOk;
        temp.pkg = null;
        temp.name = null;
        temp.icon = icon;
        mAppData.add(temp);
        mLateText = textCancel;
    }

    /**
     * 起動回数を記録し、レーティングダイアログを表示すべきか判定する
     * @return 表示すべきならtrue
     */
    public static boolean appLaunched(Context context) {
        // Returns false and changes nothing if the current version matches the declined marker.
        // Otherwise it increments and saves the count. The first counted call stores now as the
        // start date and returns false. Later calls return true while the count is at least 5 and
        // at least 4 whole days have passed, e.g. a fifth launch five days after the start, and
        // keep returning true until a rate button resets or marks the version.
        int launchCount = SharePrefs.getInt(context, "KEY_APP_RATE_LAUNCH_COUNT", 0);
        String ng_version = SharePrefs.getString(context, "KEY_APP_RATE_NO_RATE_VERSION", null);

        // 評価済み・辞退済みのバージョンではダイアログを出さない
        if (Utils.getAppVersion(context).equals(ng_version))
            return false;

        launchCount++;
        SharePrefs.putInt(context, "KEY_APP_RATE_LAUNCH_COUNT", launchCount);

        Calendar cal = Calendar.getInstance();
        long currentDate = cal.getTimeInMillis();
        final long launchDate = SharePrefs.getLong(context, "KEY_APP_RATE_LAUNCH_DATE", 0);
        if(launchDate != 0){
            // Days are whole days by integer division of the millisecond gap, so 3.9 days counts
            // as 3 and does not pass.
            if(launchCount >= LAUNCHES_UNTIL_PROMPT &&
                    (int) ((currentDate - launchDate) / 1000L / 60 / 60 / 24) >= DAYS_UNTIL_PROMPT)
                return true;
        } else {
            SharePrefs.putLong(context, "KEY_APP_RATE_LAUNCH_DATE", currentDate);
        }
        return false;
    }

    /**
     * アプリレーティングダイアログを表示する
     * @param context
     */
    public static void showRateDialog(final Context context){
        // context must be a FragmentActivity, because the cast at show time requires it. The
        // single grid cell acts as the rate button, the negative button declines for this version
        // and the extra button postpones.
        final String rateMessage = context.getString(R.string.dialog_rate_title);
        final String rateText = context.getString(R.string.dialog_rate_message);
        final String textOk = context.getString(R.string.dialog_rate_done);
        final String textCancel = context.getString(R.string.dialog_rate_cancel);

        final DialogShareIntent dialog = DialogShareIntent.getInstance(rateMessage, rateText, textCancel);
        dialog.setAppInfo(context, Utils.getDisplayWidth(context),
                "market://details?id=" + context.getPackageName(), textOk,
                context.getResources().getDrawable(R.drawable.icon_rate_app), context.getString(R.string.dialog_rate_late));
        // Back and outside taps do not close it, so one of the three buttons must be used; each
        // one writes its own preference state.
        dialog.setCancelable(false);
        dialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doClickRateDoneButton();
            }
        });

        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doClickRateCancelButton();
            }
        });

        dialog.setLateBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doClickRateLateButton();
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * アプリ共有ダイアログを表示する
     */
    public static void showShareDialog(final Context context){

        // Share picker whose only extra side effect is recording the current time under
        // KEY_NOAD_DAYS when an app is chosen; it has no later button because mLateText stays
        // null.
        final DialogShareIntent dialog = DialogShareIntent.getInstance(
                context.getString(R.string.dialog_share_title),
                context.getString(R.string.dialog_share_message),
                context.getString(R.string.dialog_share_cancel));
        dialog.setAppInfo(context, Utils.getDisplayWidth(context),
                context.getString(R.string.app_name),
                context.getString(R.string.dialog_share_text, "https://devcalc.example/apps/devcalc")
        );
        dialog.setCancelable(false);
        dialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is saved before the target app launches, so it is kept even if
                // starting that activity fails.
                final long longDate = Calendar.getInstance().getTimeInMillis();
                SharePrefs.putLong(context, "KEY_NOAD_DAYS", longDate);
                dialog.doClickShareButton(v.getId());
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //キャンセルボタン（=ダイアログをキャンセルするのみ）
                dialog.dismiss();
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * コピーした値の共有ダイアログを表示する
     * @param context
     * @param number
     */
    public static void showCopyDialog(final Context context, final String number){
        // Same share flow as showShareDialog, but the title and the shared text include the copied
        // number, and no timestamp is recorded.
        final DialogShareIntent dialog = DialogShareIntent.getInstance(
                context.getString(R.string.dialog_copy_message, number),
                context.getString(R.string.dialog_copy_share),
                context.getString(R.string.dialog_copy_btn_cancel));
        dialog.setAppInfo(context, Utils.getDisplayWidth(context),
                context.getString(R.string.app_name),
                context.getString(R.string.dialog_copy_text, number, "https://devcalc.example/apps/devcalc")
        );
        dialog.setCancelable(false);
        dialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doClickShareButton(v.getId());
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //キャンセルボタン（=ダイアログをキャンセルするのみ）
                dialog.dismiss();
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

}
