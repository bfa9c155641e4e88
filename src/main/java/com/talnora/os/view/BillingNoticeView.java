/*
 * Builds a full-screen notice dialog out of plain views: a centred background image, two
 * side-by-side image buttons near its bottom, a close image in its top-right corner and a centred
 * text area. Every constructor reads the screen size. initAll, which must be called before the
 * view is used, sizes each child as a fraction of the screen width and places the buttons, close
 * image and text with absolute margins measured from the screen's top-left corner. Callers fetch
 * the children from getMap by key to attach listeners and set the notice text, and the close image
 * forwards its click to the second button.
 */
package com.talnora.os.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.os.util.EfunHelper;

import java.util.HashMap;
import java.util.Map;

public class BillingNoticeView extends RelativeLayout {

	private Activity activity;
	private TextView notice_textview;
	private ImageView layoutMain;// 弹框背景
	private ImageView one_Image_Button, two_Image_Button;// 确认和取消按钮
	private ImageView close_button;// 关闭按钮
	private ImageView title_image;// 标题
	/**
	 * Filled only by initAll, under the keys charge_ok, charge_cancle, close_image and
	 * notice_info. It stays empty until then, and a second initAll call replaces each entry while
	 * the earlier views stay attached.
	 */
	private Map<String, View> map = new HashMap<String, View>();
	private int ScreenWidth;// 屏幕宽度
	private int ScreenHeight;// 屏幕高度
	/**
	 * Dialog width and height in pixels, set in initAll and reused for every child's size and
	 * offset.
	 */
	private int bcwidth;
    private int bcheight;
    private int buttonWidth;
    private int buttonHeight;

	public BillingNoticeView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = context;
		getPhoneState();
	}

	public BillingNoticeView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = context;
		getPhoneState();
	}

	public BillingNoticeView(Activity context) {
		super(context);
		this.activity = context;
		getPhoneState();
	}

	/**
	 * 获取当前屏幕
	 */
	public void getPhoneState() {
		// Captures the display size once. initAll reads these fields, so a size change after
		// construction is not seen unless getPhoneState is called again.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕的宽
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		// 获取屏幕的高
		ScreenHeight = wm.getDefaultDisplay().getHeight();
	}

	public void initAll() {
        // Example with a 1280x720 screen: bcwidth = 800 and bcheight = (int) 490.625 = 490. The
        // background is centred by layout rules, while the other children add the centring offsets
        // (1280-800)/2 = 240 and (720-490)/2 = 115 to their own margins, so they line up with it
        // only when this layout fills the screen from its top-left corner.
        bcwidth = (int) (ScreenWidth * 0.625);
        bcheight = (int) (bcwidth * 0.61328125);
        layoutMain = new ImageView(getContext());
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(bcwidth, bcheight);
        mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mainParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutMain.setLayoutParams(mainParams);
        layoutMain.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                        EfunHelper.getDrawableIdByName(activity, "efun_notice_bc")));
        addView(layoutMain);
        // 购买
        buttonWidth = (int) (bcwidth * 0.265625);
        // buttonWidth = (int) 212.5 = 212. Here 212*42 is integer math before the float division,
        // giving (int) 65.47 = 65.
        buttonHeight = (int) (buttonWidth * 42/136F);
        one_Image_Button = new ImageView(getContext());
        RelativeLayout.LayoutParams oneButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        // The leftover width 800 - 2*212 = 376 is split into three equal gaps of 125.33: left of
        // the first button, between the buttons and right of the second. So left_one = (int) (240
        // + 125.33) = 365.
        int left_one = (int) (((ScreenWidth - bcwidth) / 2) + (bcwidth - 2*buttonWidth)/3.0f);
        // Puts the button top 17/8 button heights above the dialog bottom: 115 + 490 - 138.125 =
        // 466.875, truncated to 466.
        int top_one = (int) (((ScreenHeight - bcheight) / 2) + bcheight - 17 * buttonHeight / 8.0f);
        oneButtonParams.setMargins(left_one, top_one, 0, 0);
        one_Image_Button.setLayoutParams(oneButtonParams);
        one_Image_Button.setBackgroundResource(getIDByName("efun_notice_btn_one_down"));
        // Replaces the background set on the line above. Both state names are the same here, so
        // pressed and normal states show one image.
        one_Image_Button.setBackgroundDrawable(setClickState("efun_notice_btn_one_down", "efun_notice_btn_one_down"));
        one_Image_Button.setClickable(true);
        map.put("charge_ok", one_Image_Button);
        addView(one_Image_Button);
        //取消
        two_Image_Button = new ImageView(getContext());
        RelativeLayout.LayoutParams twoButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        // Mirrors left_one from the right edge: 240 + 800 - 212 - 125.33 gives 702, leaving a
        // 125-pixel gap after the first button ends at 577.
        int left_two = (int) (((ScreenWidth - bcwidth) / 2) + bcwidth - buttonWidth - (bcwidth - 2*buttonWidth)/3.0f);
        int top_two = top_one;
        twoButtonParams.setMargins(left_two, top_two, 0, 0);
        two_Image_Button.setLayoutParams(twoButtonParams);
        two_Image_Button.setBackgroundResource(getIDByName("efun_notice_btn_two_down"));
        two_Image_Button.setBackgroundDrawable(setClickState("efun_notice_btn_two_down", "efun_notice_btn_two_down"));
        two_Image_Button.setClickable(true);
        map.put("charge_cancle", two_Image_Button);
        addView(two_Image_Button);
        // 关闭按钮
        int close_Width = (int) (bcwidth * 0.23046875);
        int close_height = (int) (0.720339f * close_Width);
        close_button = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams_close = new RelativeLayout.LayoutParams(close_Width, close_height);
        // Right-aligned inside the dialog and inset by a twentieth of the close height. With a
        // 184x132 close image, close_left = (int) (240 + 800 - 184 - 6.6) = 849.
        int close_left = (int) (((ScreenWidth - bcwidth) / 2) + bcwidth - close_Width - close_height / 20f);
        int close_top = (int) (((ScreenHeight - bcheight) / 2) +close_height/20f);
        layoutParams_close.setMargins(close_left, close_top, 0, 0);
        close_button.setLayoutParams(layoutParams_close);
        close_button.setClickable(true);
        close_button.setOnClickListener(new View.OnClickListener() {// 叉叉点击事件
                    @Override
                    public void onClick(View v) {
                        // Runs whatever listener the caller set on charge_cancle, so closing
                        // behaves like cancelling. With no listener set, nothing happens.
                        two_Image_Button.performClick();
                    }
                });
        map.put("close_image", close_button);
        addView(close_button);
        // 信息说明
        int text_info_width = (int) (bcwidth * 410 / 512F);
        int text_info_height = (int) (0.36585367f * text_info_width);
        // bcwidth*102/512 is integer division (81600/512 = 159), halved to 79.5, giving 319 with
        // the 240 offset. The 640-wide text then ends near the dialog's right edge at 1040.
        int noticeInfo_left = (int) ((bcwidth *102/512)/2.0f + ((ScreenWidth - bcwidth) / 2f));
        int noticeInfo_top = (int) (bcheight / 5.0f + ((ScreenHeight - bcheight) / 2f));
        notice_textview = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams_textview = new RelativeLayout.LayoutParams(text_info_width,text_info_height);
        layoutParams_textview.setMargins(noticeInfo_left, noticeInfo_top, 0, 0);
        notice_textview.setLayoutParams(layoutParams_textview);
        notice_textview.setTextSize(EfunHelper.countTextSize(activity, 3.5f));
        map.put("notice_info", notice_textview);
        notice_textview.setGravity(Gravity.CENTER);
        addView(notice_textview);
    }


 private int getIDByName(String name) {
        // Looks the name up among this package's drawables. getIdentifier returns 0 when none
        // matches, and getDrawable(0) in setClickState then throws Resources.NotFoundException.
        return getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
 }

  /**
   * A StateListDrawable shows the first added entry whose state set matches the view's current
   * states. So the pressed entry comes before ENABLED_STATE_SET, and EMPTY_STATE_SET, which
   * matches anything, is the last fallback. FOCUSED_STATE_SET is reached only by a focused view
   * that is not enabled, because an enabled one stops at an earlier entry.
   */
  public StateListDrawable setClickState(String downName, String normalName) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(View.PRESSED_ENABLED_STATE_SET,
                         getContext().getResources().getDrawable(getIDByName(downName)));
        stateListDrawable.addState(View.ENABLED_FOCUSED_STATE_SET,
                        getContext().getResources().getDrawable(getIDByName(downName)));
        stateListDrawable.addState(View.ENABLED_STATE_SET,
                         getContext().getResources().getDrawable(getIDByName(normalName)));
        stateListDrawable.addState(View.FOCUSED_STATE_SET,
                        getContext().getResources().getDrawable(getIDByName(downName)));
        stateListDrawable.addState(View.EMPTY_STATE_SET,
                        getContext().getResources().getDrawable(getIDByName(normalName)));
        return stateListDrawable;
  }

	public Map<String, View> getMap() {
		// Returns the live map, not a copy; callers reach the children through it.
		return map;
	}

}
