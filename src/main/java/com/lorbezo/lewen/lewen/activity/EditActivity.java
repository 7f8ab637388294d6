/*
 * A screen for viewing or editing one piece of text. Callers start it for a result through
 * startEdit, passing a title, the starting content and, optionally, an IS_EDIT flag. init fills in
 * the title and text from the intent, and it turns editing and the save button on or off. Saving
 * returns the trimmed text under EDIT_CONTENT_KEY with RESULTCODE, and it refuses empty input. The
 * layout comes from getContentViewId, and the presenter type is declared through the
 * RequirePresenter annotation.
 */
package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.presenter.activity.EditPresenter;
import com.lorbezo.lewen.lewen.utils.MyToast;

@RequirePresenter(EditPresenter.class)
public class EditActivity extends BasicsActivity<EditPresenter> {

    @BindView(R.id.live_details_rich_back)
    ImageButton liveDetailsRichBack;
    @BindView(R.id.tv_titlet)
    TextView tvTitlet;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    public static final String EDIT_CONTENT_KEY = "edit";
    /**
     * 0x1201 is 4609. Callers must compare resultCode with this value, not with RESULT_OK.
     */
    public static final int RESULTCODE = 0x1201;
    private boolean isEdit = true;

    @Override
    public void init() {
        /**
         * 获取标题
         * 如果有标题就显示标题
         */
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            tvTitlet.setText(getIntent().getStringExtra("title"));
        }
        /**
         * 获取内容
         * 如果有编辑信息就显示
         */
        if(!TextUtils.isEmpty(getIntent().getStringExtra("content"))){
             etContent.setText(getIntent().getStringExtra("content"));
        }

        // A missing extra defaults to true, so the first startEdit overload always opens an
        // editable screen.
        isEdit = getIntent().getBooleanExtra("IS_EDIT", true);
         //是否可编辑，当isEdit==false时，不可编辑
        if(isEdit){
             tvSave.setVisibility(View.VISIBLE);
            etContent.setCursorVisible(true);
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
        }else {
            // In read-only mode the save button is hidden, and the field cannot take focus or show
            // a cursor. The text can be viewed but not changed.
            tvSave.setVisibility(View.GONE);
            etContent.setCursorVisible(false);
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit;
    }



    @OnClick({R.id.live_details_rich_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_details_rich_back:
                finish();
                break;
            case R.id.tv_save:
                // getContent trims the text, so input made only of spaces counts as empty: a toast
                // appears and the screen stays open.
                if(TextUtils.isEmpty(getContent())){
                    MyToast.show(EditActivity.this,"请输入内容");
                }else {
                    Intent intent = new Intent();
                    // For example, typing "  note " returns "note" under the key "edit".
                    intent.putExtra(EDIT_CONTENT_KEY, getContent());
                    setResult(RESULTCODE, intent);
                    finish();
                }
                break;
        }
    }

    public String getContent() {
        // The result has leading and trailing whitespace removed.
        return etContent.getText().toString().trim();
    }

    /**
     * Replaces any existing input filters with a single length cap, so a value of 50 stops input
     * at 50 characters.
     */
    public void setEditLength(int length) {
                //设置edittext最大的输入字符
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }


    public static void startEdit(Activity context, String title,String content, int requestcode) {
        Intent it = new Intent(context, EditActivity.class);
        it.putExtra("title", title);
        it.putExtra("content", content);
        context.startActivityForResult(it, requestcode);
    }

    /**
     * @param context
     * @param titile      标题
     * @param content     内容
     * @param isEdit      是否可编辑
     * @param requestcode
     */
    public static void startEdit(Activity context, String titile, String content, boolean isEdit, int requestcode) {
        // The caller's onActivityResult receives requestcode back, together with RESULTCODE when
        // the user saved.
        Intent it = new Intent(context, EditActivity.class);
        it.putExtra("title", titile);
        it.putExtra("content", content);
        it.putExtra("IS_EDIT", isEdit);
        context.startActivityForResult(it, requestcode);
    }

}
