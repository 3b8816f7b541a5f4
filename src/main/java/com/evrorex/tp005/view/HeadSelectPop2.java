/*
 * Shows a bottom-anchored, focusable popup inflated from a layout that MCResource resolves by
 * name. Its album button forwards to the HeadPicListener set through setHeadActionListener, and
 * its cancel button dismisses the popup. Every dismissal runs the window's dismiss listener, which
 * sets the host activity's window alpha back to 1.
 */
package com.evrorex.tp005.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.evrorex.tp005.utils.MCResource;

public class HeadSelectPop2 implements OnClickListener {

	private PopupWindow window;
	private Context context;
	private HeadPicListener listener;
	/**
	 * Static, so all instances share it, and each constructor replaces it; it must be set before
	 * initContentView resolves ids through it.
	 */
	private static MCResource gRes;

	public HeadSelectPop2(Context context) {
		this.context = context;
		gRes = MCResource.getInstance(context);
		initContentView(context);
	}

	private void initContentView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(
				gRes.getLayoutId("axure_middle_publish_photo_dialog2"), null);
		contentView.findViewById(gRes.getViewId("btn_album"))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no listener registered, album taps do nothing and the popup stays
						// open.
						if (listener != null) {
							listener.userAlbum();
						}
					}
				});
		contentView.findViewById(gRes.getViewId("btn_cancel"))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismissing fires the OnDismissListener set below, which resets the
						// activity alpha.
						window.dismiss();
					}
				});
		window = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置背景
		ColorDrawable cd = new ColorDrawable(0x49000000);
		window.setBackgroundDrawable(cd);
		// 设置获得焦点，才可以响应事件
		window.setFocusable(true);
		// 设置点击模态窗口外区域是否可以关闭
		window.setOutsideTouchable(false);
		window.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				dismissListener();
			}
		});
	}

	public void backgroundAlpha(float bgAlpha) {
		// Requires the constructor's context to be an Activity; any other Context makes this cast
		// throw ClassCastException.
		LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
	}

	public void dismiss() {
		window.dismiss();
	}

	public void dismissListener() {
		backgroundAlpha(1f);
	}

	public interface HeadPicListener {
		public static final int PICK_FROM_CAMERA = 1;
		public static final int CROP_FROM_CAMERA = 2;
		public static final int PICK_FROM_FILE = 3;

		public void userAlbum();

	}

	public void setHeadActionListener(HeadPicListener l) {
		listener = l;
	}

	public void show(View parent) {
		// Zero offsets pin the popup to the bottom edge of the parent's window.
		window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
