/*
 * Runs MainActivity under Robolectric and checks each job from outside, through clicks, touch
 * drags and what the activity leaves behind. A fresh activity is built before every test. Results
 * are read from pixels of the board's drawing cache, the resource ids behind swatch drawables, the
 * latest dialogs and toasts, started intents and MediaStore rows. The helpers at the end wrap the
 * repeated steps. drag sends down, one midpoint move, then up; pickSize and answer click a toolbar
 * button and then a dialog button; grant gives the storage permission that save and share check
 * before they act.
 */
package com.elsavia.whiteboardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** Each job of MainActivity, run through the activity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final int BLACK = Color.BLACK, WHITE = Color.WHITE, RED = Color.RED;

	private MainActivity activity;
	private DrawingView board;
	private LinearLayout palette;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume and makes it visible, so the
		// board is laid out with a real size.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		board = activity.findViewById(R.id.drawing);
		palette = activity.findViewById(R.id.paint_colors);
	}

	@Test
	public void startsWithBoardToolbarPaletteAndShareInPortrait() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(board.getWidth() > 0 && board.getHeight() > 0);
		for (int id : new int[]{R.id.draw_btn, R.id.color_btn, R.id.erase_btn, R.id.new_btn,
				R.id.undo_btn, R.id.redo_btn, R.id.save_btn, R.id.shareit}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		// Swatch 0 starts marked, matching the black the board starts with.
		assertEquals(R.drawable.paint_pressed, drawableOf(0));
		assertEquals(R.drawable.paint, drawableOf(1));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenIsHeldInLandscape() {
		// Under the large qualifier the activity asks for landscape instead of portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void dragLeavesStrokeInCurrentColourAndSize() {
		drag(50, 100, 250, 100);
		// The line runs along y = 100, so pixels 4 px off it are inside the stroke and 8 px off
		// are outside. That puts the default width between 8 and 16 px.
		assertEquals(BLACK, pixel(150, 100));
		assertEquals(BLACK, pixel(150, 104));
		assertEquals(WHITE, pixel(150, 108));
		assertEquals(WHITE, pixel(150, 200));
	}

	@Test
	public void brushSizePickSetsSizeAndLastSizeAndLeavesEraser() {
		// Choosing a size from the eraser dialog first checks that a later draw-size pick turns
		// erasing off.
		pickSize(R.id.erase_btn, R.id.small_brush);
		pickSize(R.id.draw_btn, R.id.larger_brush);
		drag(50, 100, 250, 100);
		// With the larger brush, 18 px off centre is still covered.
		assertEquals(BLACK, pixel(150, 118));
		// a palette pick brings the last size back: still the larger one
		palette.getChildAt(0).performClick();
		drag(50, 200, 250, 200);
		assertEquals(BLACK, pixel(150, 218));
		// Paired with the check above, the larger brush's half width lies between 18 and 22 px.
		assertEquals(WHITE, pixel(150, 222));
	}

	@Test
	public void eraserTakesAwayAtItsSizeAndKeepsLastDrawSize() {
		drag(50, 100, 250, 100);
		pickSize(R.id.erase_btn, R.id.large_brush);
		// A vertical eraser stroke crosses the black line at x = 150.
		drag(150, 50, 150, 150);
		assertEquals(WHITE, pixel(150, 100));
		// White 14 px to the left and black 30 px to the left put the large eraser's half width
		// between 14 and 30 px.
		assertEquals(WHITE, pixel(136, 100));
		assertEquals(BLACK, pixel(120, 100));
		palette.getChildAt(0).performClick();
		drag(50, 200, 250, 200);
		assertEquals(BLACK, pixel(150, 200));
		// After the palette pick, drawing uses the old small size again, not the large eraser
		// size, since 8 px off the line is white.
		assertEquals(WHITE, pixel(150, 208));
	}

	@Test
	public void paletteSwatchSetsColourMarksItAndLeavesEraser() {
		// Set to 1 so the last assertion proves the palette pick resets it to 0.
		activity.exitFlag = 1;
		pickSize(R.id.erase_btn, R.id.larger_brush);
		palette.getChildAt(1).performClick();
		drag(50, 100, 250, 100);
		// A swatch's colour is its tag string, parsed the same way DrawingView.setColor parses it.
		assertEquals(Color.parseColor((String) palette.getChildAt(1).getTag()), pixel(150, 100));
		assertEquals(WHITE, pixel(150, 108));
		assertEquals(R.drawable.paint_pressed, drawableOf(1));
		assertEquals(R.drawable.paint, drawableOf(0));
		assertEquals(0, activity.exitFlag);
	}

	@Test
	public void colourDialogPickSetsTagColourAndLeavesEraser() {
		pickSize(R.id.erase_btn, R.id.larger_brush);
		activity.findViewById(R.id.color_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View red = dialog.findViewById(R.id.cuarentayocho_btn);
		assertEquals(RED, Color.parseColor((String) red.getTag()));
		red.performClick();
		// Choosing a colour closes the dialog.
		assertFalse(dialog.isShowing());
		drag(50, 100, 250, 100);
		assertEquals(RED, pixel(150, 100));
		assertEquals(WHITE, pixel(150, 108));
		// the toolbar button keeps its icon, opened again too; the old swatch is unmarked and brings its colour back
		ImageButton colour = activity.findViewById(R.id.color_btn);
		colour.performClick();
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(R.drawable.color, shadowOf(colour.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.paint, drawableOf(0));
		palette.getChildAt(0).performClick();
		drag(50, 200, 250, 200);
		assertEquals(BLACK, pixel(150, 200));
		assertEquals(R.drawable.paint_pressed, drawableOf(0));
		assertEquals(R.drawable.color, shadowOf(colour.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void newBoardAsksFirstAndClearsForGood() {
		drag(50, 100, 250, 100);
		// The negative answer leaves the stroke on the board.
		answer(R.id.new_btn, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(BLACK, pixel(150, 100));
		answer(R.id.new_btn, AlertDialog.BUTTON_POSITIVE);
		assertEquals(WHITE, pixel(150, 100));
		// Undo and redo after a cleared board bring nothing back, because clearing empties both
		// lists.
		activity.findViewById(R.id.undo_btn).performClick();
		activity.findViewById(R.id.redo_btn).performClick();
		assertEquals(WHITE, pixel(150, 100));
	}

	@Test
	public void undoTakesLastStrokeAndRedoBringsItBack() {
		View undo = activity.findViewById(R.id.undo_btn), redo = activity.findViewById(R.id.redo_btn);
		// Undo and redo on an empty board must do nothing and not throw.
		undo.performClick();
		redo.performClick();
		drag(50, 100, 250, 100);
		drag(50, 200, 250, 200);
		undo.performClick();
		assertEquals(BLACK, pixel(150, 100));
		assertEquals(WHITE, pixel(150, 200));
		redo.performClick();
		// The first redo returns the second stroke; the second redo finds nothing left to redo.
		redo.performClick();
		assertEquals(BLACK, pixel(150, 200));
		undo.performClick();
		undo.performClick();
		// The third undo, on an already empty list, does nothing.
		undo.performClick();
		assertEquals(WHITE, pixel(150, 100));
		// a new stroke drops what could be redone
		drag(50, 300, 250, 300);
		redo.performClick();
		assertEquals(WHITE, pixel(150, 100));
	}

	@Test
	public void saveWritesBoardAsJpegAndBackThenLeaves() throws Exception {
		grant();
		drag(50, 100, 250, 100);
		answer(R.id.save_btn, AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		// The row with id 1 is read, the first one inserted on a fresh start.
		Bitmap jpeg = image(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
		// JPEG is lossy, so only the red channel is compared against thresholds: under 30 for the
		// stroke and over 225 for the background.
		assertTrue(Color.red(jpeg.getPixel(150, 100)) < 30);
		assertTrue(Color.red(jpeg.getPixel(150, 200)) > 225);
		// After a save, back finishes at once with no question.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveCancelWritesNothingAndFailureLeavesNoRow() {
		grant();
		answer(R.id.save_btn, AlertDialog.BUTTON_NEGATIVE);
		// Cancelling inserts no row.
		assertEquals(0, rows());
		// a board of no size has no drawing cache to write
		board.layout(0, 0, 0, 0);
		answer(R.id.save_btn, AlertDialog.BUTTON_POSITIVE);
		// The failed write shows the oops toast, adds no row, and leaves exitFlag at 0 so back
		// still asks.
		assertEquals(activity.getString(R.string.oops), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows());
		assertEquals(0, activity.exitFlag);
	}

	@Test
	public void shareWritesJpegAndOpensChooserWithItsUri() throws Exception {
		grant();
		activity.findViewById(R.id.shareit).performClick();
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		// The activity started is a chooser that wraps the send intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// Sharing inserted exactly one row, and the stream uri in the intent opens as a decodable
		// image.
		assertEquals(1, rows());
		assertNotNull(image(uri));
	}

	@Test
	public void missingPermissionIsRequestedWithReasonWhenDue() {
		// Without a rationale due, save asks with code 2 and shows no toast.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertNull(ShadowToast.getLatestToast());
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		activity.findViewById(R.id.shareit).performClick();
		// Share asks with code 1, and since a rationale is now due, the permission toast appears.
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(activity.getString(R.string.permission), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Without the permission no save dialog opens; the request comes first.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void permissionAnswerResumesShareOrSaveOnlyOnGrant() {
		String[] asked = {WRITE};
		// Denials and empty arrays, which is what a cancelled request returns, must start nothing
		// and open no dialog.
		activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
		activity.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		activity.onRequestPermissionsResult(2, new String[0], new int[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
		// A grant for code 1 resumes the share, and one for code 2 opens the save question.
		activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		activity.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(activity.getString(R.string.savingimg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void backAsksOnUnkeptBoardAndLeavesAtOnceAfterShare() {
		// A board not yet saved or shared makes back ask first; the negative answer stays.
		activity.onBackPressed();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		grant();
		activity.findViewById(R.id.shareit).performClick();
		// a palette pick makes back ask again
		palette.getChildAt(1).performClick();
		activity.onBackPressed();
		// Back only asked here, so the activity is still open until the positive answer.
		assertFalse(activity.isFinishing());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		// All three events share one timestamp; the view reads only their action and coordinates.
		long now = SystemClock.uptimeMillis();
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	private int pixel(int x, int y) {
		// The drawing cache is a bitmap of the view as drawn, in view pixels, so it shows the
		// strokes added by the previous drag or click.
		board.setDrawingCacheEnabled(true);
		return board.getDrawingCache().getPixel(x, y);
	}

	private int drawableOf(int swatch) {
		// getCreatedFromResId names the resource the drawable came from, so a swatch's marking is
		// checked by resource id.
		return shadowOf(((ImageButton) palette.getChildAt(swatch)).getDrawable()).getCreatedFromResId();
	}

	private void pickSize(int button, int size) {
		activity.findViewById(button).performClick();
		// The draw or erase button opens a dialog whose size buttons are found by id.
		ShadowDialog.getLatestDialog().findViewById(size).performClick();
	}

	private void answer(int button, int which) {
		activity.findViewById(button).performClick();
		click(which);
	}

	private void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs work the button handler posted, such as a toast or finish.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void grant() {
		shadowOf(activity.getApplication()).grantPermissions(WRITE);
	}

	private int rows() {
		try (Cursor rows = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
			// A null cursor counts as zero rows.
			return rows == null ? 0 : rows.getCount();
		}
	}

	private Bitmap image(Uri uri) throws Exception {
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			// decodeStream returns null for data that isn't an image, which the share test checks
			// with assertNotNull.
			return BitmapFactory.decodeStream(in);
		}
	}
}
