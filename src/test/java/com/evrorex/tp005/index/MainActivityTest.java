/*
 * Checks MainActivity without the Site rule: the five bottom buttons and the path from a scanned
 * code to the web view. The scan test plays both sides, starting CaptureActivity itself, typing a
 * code into it and handing its result back to MainActivity.
 */
package com.evrorex.tp005.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evrorex.tp005.other.WebViewActivty;
import com.qualevik.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithFiveLabelledButtons() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		int[] labels = {R.string.anniu1, R.string.anniu2, R.string.anniu3, R.string.anniu4, R.string.anniu5};
		for (int i = 0; i < labels.length; i++) {
			// Ids anniu1 to anniu5 are found by name, so button i is paired with label i.
			RadioButton button = activity.findViewById(activity.getResources()
					.getIdentifier("anniu" + (i + 1), "id", activity.getPackageName()));
			assertEquals(activity.getString(labels[i]), button.getText().toString());
		}
		assertTrue(((RadioButton) activity.findViewById(R.id.anniu1)).isChecked());
	}

	@Test
	public void scannedLinkOpensInTheWebView() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 0);
		// Robolectric records the request instead of launching it; that intent then builds a real
		// CaptureActivity.
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// The scanner's first layout holds the code field, with the button clicked next as its
		// second child.
		EditText code = (EditText) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		code.setText("http://127.0.0.1:18080/scanned");
		((ViewGroup) code.getParent()).getChildAt(1).performClick();
		// receiveResult hands the scanner's result to MainActivity, which must open WebViewActivty
		// with the link in the data extra.
		shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivty.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/scanned", opened.getStringExtra("data"));
	}
}
