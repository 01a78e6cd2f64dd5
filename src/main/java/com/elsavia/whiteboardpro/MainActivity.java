/*
 * Runs a whiteboard screen: a DrawingView canvas plus toolbar buttons for brush size, colour,
 * eraser, clearing, undo, redo, saving and sharing. onCreate locks orientation by screen size,
 * looks up the views and registers this activity as the click listener for most toolbar buttons.
 * onClick then branches on the view id, usually by opening a dialog whose buttons call setters on
 * drawView. Saving and sharing first pass a runtime storage-permission check, resume from
 * onRequestPermissionsResult when a grant is pending, and then copy the view's drawing cache as a
 * JPEG into the shared image collection through ContentResolver. State shared across these paths
 * is drawView, currPaint (the highlighted swatch, or the colour toolbar button after the colour
 * dialog opens) and exitFlag, which a successful save or share sets to 1 and paintClicked resets
 * to 0 so onBackPressed knows whether to confirm leaving.
 */
package com.elsavia.whiteboardpro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.OutputStream;
import java.util.UUID;

/**
 * Implements OnClickListener itself so that the draw, colour, erase, new, undo, redo and save
 * buttons all land in one onClick that branches on getId(). The share button and the dialog
 * buttons use their own anonymous listeners instead.
 */
public class MainActivity extends Activity implements OnClickListener {

	//the drawing class we made
	private DrawingView drawView;
	//the current color button
	private ImageButton currPaint;
	//buttons for toolbar
	private ImageButton drawBtn;
	private ImageButton eraseBtn;
	private ImageButton newBtn;
	private ImageButton saveBtn;
	/**
	 * colorBtn is also compared by reference in onClick and paintClicked: when currPaint points at
	 * it, its icon is left alone instead of being reset to the plain palette drawable.
	 */
	private ImageButton colorBtn;
	private Toast mToastToShow;
	//sizes for brushes
	private float smallBrush, mediumBrush, largeBrush;
	/**
	 * All six sizes are loaded from integer resources in onCreate and widened to float for
	 * DrawingView.setBrushSize. The brush and eraser dialogs share them, so changing one resource
	 * changes both dialogs.
	 */
	private float smallerBrush, mediumlessBrush, largerBrush;

    /**
     * Request code for the share button; onRequestPermissionsResult maps 1 back to shareItDos.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE = 1;
    /**
     * Request code for the save button, mapped back to saveIt. The two codes only need to differ
     * so that a grant resumes the action that asked for it.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_SAVE = 2;

	//set once the drawing is saved, so leaving needs no confirmation
	public int exitFlag = 0;

	/**
	 * Builds the screen once per activity instance: window setup, orientation lock, view lookup,
	 * brush sizes and listener wiring, in that order. Every findViewById here needs activity_main
	 * inflated first, so setContentView must stay ahead of the lookups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request below has to come before setContentView, because Android throws if
		// a window feature is requested after content has been added.
		super.onCreate(savedInstanceState);
		//hide it
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//set view
		setContentView(R.layout.activity_main);

		// Large and extra-large screens are locked to landscape and everything else to portrait.
		// If the device is held the other way, Android may recreate the activity, so this onCreate
		// can run a second time.
		if (isScreenLarge())
		{
			//for tablets
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			//mobile
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		//share button
		Button btn_share = findViewById(R.id.shareit);
		// On API 23 and up, writing to shared images needs a runtime grant. When the grant is
		// missing, the request goes out, after a toast with the reason when a rationale is due,
		// and sharing resumes in onRequestPermissionsResult.
		btn_share.setOnClickListener(new View.OnClickListener() {
			// Runs on each tap of the share button. The SDK check limits the runtime-permission
			// logic to API 23 and later, where writing to shared storage needs a grant at run
			// time.
			@Override
			public void onClick(View v) {
                //check permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only a missing grant leads into the request path; a permission already held
                    // shares at once.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // explain first when an explanation is due, then request
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // The rationale toast appears alongside the system permission prompt
                            // rather than instead of it, because requestPermissions runs right
                            // after it either way.
                            Toast permissionToast = Toast.makeText(getApplicationContext(),
                                    getString(R.string.permission), Toast.LENGTH_LONG);
                            permissionToast.show();
                        }

                        // requestPermissions returns immediately. The user's answer arrives later
                        // in onRequestPermissionsResult with code 1, which calls shareItDos only
                        // when the first result is a grant.
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE);
                    }
                    else
                    {
                        // The permission is already held, so the drawing is written and shared
                        // straight away.
                        shareItDos();
                    }
                } else {
                    // Below API 23 the storage permission is granted at install time, so no
                    // runtime check is made.
                    shareItDos();
                }
			}
		});

		//get drawing view
		drawView = findViewById(R.id.drawing);

		//get the palette and first color button
		LinearLayout paintLayout = findViewById(R.id.paint_colors);
		// The cast requires the first child of paint_colors to be an ImageButton. That button
		// becomes the initially selected swatch, and currPaint is the reference paintClicked later
		// uses to remove its highlight.
		currPaint = (ImageButton)paintLayout.getChildAt(0);
		// Gives the first swatch the pressed drawable. paintClicked moves this highlight from
		// swatch to swatch, resetting the previous one through currPaint.
		currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));


		//sizes from integer resources
		smallBrush = getResources().getInteger(R.integer.small_size);
		// getInteger returns an int that is widened to float on assignment, so a resource value of
		// 20 is stored as 20.0f. Fractional brush sizes cannot come from these resources.
		mediumBrush = getResources().getInteger(R.integer.medium_size);
		largeBrush = getResources().getInteger(R.integer.large_size);
		smallerBrush = getResources().getInteger(R.integer.smaller_size);
		mediumlessBrush = getResources().getInteger(R.integer.mediumless_size);
		largerBrush = getResources().getInteger(R.integer.larger_size);


		//draw button
		drawBtn = findViewById(R.id.draw_btn);
		// Passing this routes clicks to the activity's onClick, which identifies the button by its
		// view id.
		drawBtn.setOnClickListener(this);
		colorBtn = findViewById(R.id.color_btn);
		// The colour toolbar button opens the swatch dialog through the same onClick.
		colorBtn.setOnClickListener(this);

		//set initial size
		drawView.setBrushSize(smallBrush);

		//erase button
		eraseBtn = findViewById(R.id.erase_btn);
		// Erase opens the size dialog in eraser mode. Eraser sizes are not recorded as the last
		// brush size.
		eraseBtn.setOnClickListener(this);

		//new button
		newBtn = findViewById(R.id.new_btn);
		// New asks for confirmation before calling DrawingView.startNew.
		newBtn.setOnClickListener(this);

		//undo button
		newBtn = findViewById(R.id.undo_btn);
		// Undo and redo are told apart inside onClick by their ids undo_btn and redo_btn. They
		// call unDo and reDo on drawView without a dialog.
		newBtn.setOnClickListener(this);

		//redo button
		newBtn = findViewById(R.id.redo_btn);
		newBtn.setOnClickListener(this);

		//save button
		saveBtn = findViewById(R.id.save_btn);
		// Save goes through the permission check in onClick and then through saveIt's confirmation
		// dialog.
		saveBtn.setOnClickListener(this);

	}



	/*
	 * Asks the user to confirm leaving when the back button is pressed
	 * and the board has not been saved
	 * */
	
	private void doExit(){
		// Called from onBackPressed when exitFlag is not 1. The builder produces a two-button
		// dialog: confirming finishes the activity, and cancelling leaves it open with the drawing
		// intact.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		
	
			alertDialog.setMessage(R.string.exit);
			alertDialog.setTitle(getString(R.string.app_name));
			

		// Only this button ends the activity, by calling finish() from the dialog callback once
		// the user confirms.
		alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface dialog, int which) {

					finish();

			}
		});

		// A null listener is enough here, because AlertDialog dismisses itself on any button
		// press. Cancelling just closes the dialog and the whiteboard stays as it was.
		alertDialog.setNegativeButton(getString(R.string.cancel), null);
	
	
		// show() does not block, so doExit returns right away. Because onBackPressed never calls
		// super, the dialog alone decides whether the activity closes.
		alertDialog.show();
	}
	
	/**
	 * super.onBackPressed is never called, so the activity closes only through finish(), either
	 * here or from doExit's dialog. For example, after a successful save exitFlag is 1 and back
	 * closes at once. After the user taps a palette swatch, paintClicked sets it to 0 and back
	 * asks again. Any value other than 1, including the initial 0, takes the confirmation path.
	 */
	@Override
	public void onBackPressed(){
		

		// Note the block listening for the back button 
		if (exitFlag!=1){
		doExit();
		}else{
			finish();
		}
	}

	/**
	 * screenLayout packs several fields together; masking with SCREENLAYOUT_SIZE_MASK keeps only
	 * the size bits, which are then compared to the large and extra-large constants. Small, normal
	 * and undefined sizes all return false, so those devices get portrait in onCreate.
	 */
	public boolean isScreenLarge() {
		final int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
				screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

    /**
     * Receives the answer to either request made with requestPermissions. Each case resumes the
     * action tied to its code only on a grant. A denial or a dismissed prompt does nothing, so the
     * user has to tap the button again. Codes other than 1 and 2 match no case and are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The length test must come before the index, or an empty result array would throw
            // ArrayIndexOutOfBoundsException. Only one permission is requested, so index 0 holds
            // its result.
            case MY_PERMISSIONS_REQUEST_WRITE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    shareItDos();

                }
                // Returning here ends handling for code 1. Without the return, control would fall
                // through into the save case.
                return;
            }

            // Same test for the save request. A grant opens saveIt's confirmation dialog rather
            // than writing at once.
            case MY_PERMISSIONS_REQUEST_WRITE_SAVE:
            {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    saveIt();

                }
                return;
            }
        }
    }

	/**
	 * Shows a yes/cancel dialog and does the actual write only in the positive callback. That
	 * callback enables the view's drawing cache, inserts a new row into the external images
	 * collection, compresses the cached bitmap into it and reports the result with a toast. On
	 * success exitFlag becomes 1; on any failure the inserted row is removed and the failure toast
	 * is shown.
	 */
	private void saveIt()
	{
		//save drawing
		AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
		saveDialog.setTitle(getString(R.string.saving));
		saveDialog.setMessage(getString(R.string.savingimg));

		// Runs on the UI thread when the user confirms, so the JPEG encoding happens there too.
		// Enabling the drawing cache makes getDrawingCache build a bitmap of the view's current
		// content when it is read below.
		saveDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				//save drawing
				drawView.setDrawingCacheEnabled(true);

				// create  content values with basic image meta data
				
				ContentValues values = new ContentValues();
				// Title and display name are the labels that media apps show for the new entry.
				values.put(MediaStore.Images.Media.TITLE, "Whiteboard%g.png");
				values.put(MediaStore.Images.Media.DISPLAY_NAME, "Whiteboard%g.png");
				values.put(MediaStore.Images.Media.DESCRIPTION,"My Whiteboard Image - vendor.example");
				// The MIME type matches the JPEG format passed to compress below, so readers of
				// the row decode the bytes as JPEG.
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				// MediaStore defines DATE_ADDED in seconds and DATE_TAKEN in milliseconds. The
				// integer division drops the remainder, so a clock reading of 5,999 ms gives 5 s.
				values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
				values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

				// insert the image
				ContentResolver cr = getContentResolver();
				// url also serves as the success marker: it stays non-null only if the row was
				// inserted and the image bytes were written.
				Uri url = null;
				String imgSaved = null;
				try{
				   // insert creates the image row first and returns its content Uri; the bitmap
				   // data is written through that Uri afterwards.
				   url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				   OutputStream imageOut = null;

				// open the output stream and compress the image
				if(drawView.getDrawingCache()!=null){              
				   // openOutputStream opens the storage behind the new row for writing.
				   imageOut = cr.openOutputStream(url);
				   try{
				      // Quality 100 is the top of compress's 0 to 100 range.
				      drawView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
				   }finally{
				      // The finally block closes the stream even when compress throws. The
				      // exception then reaches the outer catch, which removes the half-written
				      // row.
				      imageOut.close();    
				   }
				}else{
				   // A null cache means there is no bitmap to store. The empty row just inserted
				   // is deleted, and url is cleared to mark the save as failed.
				   cr.delete(url, null, null);
				   url = null;
				}}catch (Exception e) {
				    // Any exception after a successful insert removes the row, so no empty or
				    // partial image is left in the collection. An exception from insert itself
				    // leaves url null, with nothing to delete.
				    if (url != null) {
				        cr.delete(url, null, null);
				        url = null;
				    }
				}

				// imgSaved is the Uri as text. It is set only on success and decides which toast
				// follows.
				if(url != null){
				    imgSaved = url.toString();
				}
								
				if(imgSaved != null){
					//if successful, exit
					Toast savedToast = Toast.makeText(getApplicationContext(), 
							getString(R.string.saved), Toast.LENGTH_SHORT);
					savedToast.show();
					
					
					// Frees the bitmap built for this save. The next save or share rebuilds it
					// from the current drawing.
					drawView.destroyDrawingCache();
					
					
					// Marks the board as saved so onBackPressed finishes without the confirmation
					// dialog.
					exitFlag=1;

				
				}
				else{
					//if unsuccessful, note fail message
					Toast unsavedToast = Toast.makeText(getApplicationContext(), 
							getString(R.string.oops), Toast.LENGTH_SHORT);
					// Shown when the cache was empty or when any step of the insert or write
					// failed.
					unsavedToast.show();
				}
				 
			}
		});
			// Cancel closes the dialog without touching the drawing or exitFlag.
			saveDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){

		    public void onClick(DialogInterface dialog, int which) {
		      //cancel the dialog
		        dialog.cancel();
		    }
		});
		// This runs before the dialog is even shown. The positive callback enables the cache
		// again, and getDrawingCache rebuilds the bitmap at that point, so the saved image
		// reflects the drawing at the moment the user confirms.
		drawView.destroyDrawingCache();

		
		//save drawing
		saveDialog.show();
		
	}
	
	//metodo abandonado, usa el de abajo
	private void shareIt(){
		//save drawing
		drawView.setDrawingCacheEnabled(true);
		//attempt to save
		String imgSaved = MediaStore.Images.Media.insertImage(
			    getContentResolver(), drawView.getDrawingCache(),
			    UUID.randomUUID().toString()+".png", "drawing");
		//feedback
		if(imgSaved!=null){
		Toast savedToast = Toast.makeText(getApplicationContext(), 
				getString(R.string.save), Toast.LENGTH_SHORT);
		savedToast.show();
        
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        Uri imageUri = Uri.parse(imgSaved);

        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(share, getString(R.string.share)));

		}
		else{
			Toast unsavedToast = Toast.makeText(getApplicationContext(), 
					getString(R.string.oops), Toast.LENGTH_SHORT);
			unsavedToast.show();
		}
		drawView.destroyDrawingCache();

	}

    //funciona guardando la file con content resolver y luego invocando el intent para compartir
    private void shareItDos()
    {
        //share
        //save drawing
        drawView.setDrawingCacheEnabled(true);

        // create  content values with basic image meta data

        ContentValues values = new ContentValues();
        // Writes the drawing into the shared image collection the same way saveIt's confirm
        // callback does, but with no confirmation dialog. On success it hands the new content Uri
        // to a share chooser.
        values.put(MediaStore.Images.Media.TITLE, "Whiteboard%g.png");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Whiteboard%g.png");
        values.put(MediaStore.Images.Media.DESCRIPTION,"My Whiteboard Image - vendor.example");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        // insert the image
        ContentResolver cr = getContentResolver();
        Uri url = null;
        String imgSaved = null;
        try{
            // Same insert, write and clean-up sequence as in saveIt. url ends up non-null only
            // when the row exists and holds the JPEG bytes.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream imageOut = null;

            // open the output stream and compress the image
            if(drawView.getDrawingCache()!=null){
                imageOut = cr.openOutputStream(url);
                try{
                    drawView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                }finally{
                    imageOut.close();
                }
            }else{
                // With no cached bitmap, the freshly inserted row is removed, so the chooser is
                // never offered an empty image.
                cr.delete(url, null, null);
                url = null;
            }}catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }

        if(url != null){
            imgSaved = url.toString();
        }

        if(imgSaved != null){
            //if successful, exit
            Toast savedToast = Toast.makeText(getApplicationContext(),
                    getString(R.string.saved), Toast.LENGTH_SHORT);
            savedToast.show();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, url);
            // createChooser shows the app picker on every share, titled with the share string.
            // startActivity returns at once, so the lines below run while the picker is still
            // open.
            startActivity(Intent.createChooser(share, getString(R.string.share)));

            drawView.destroyDrawingCache();

            // A completed share also counts as saved, since the image now sits in the collection,
            // so back stops asking for confirmation.
            exitFlag=1;


        }
        else{
            //if unsuccessful, note fail message
            Toast unsavedToast = Toast.makeText(getApplicationContext(),
                    getString(R.string.oops), Toast.LENGTH_SHORT);
            unsavedToast.show();
        }

        // Runs on both branches, so the cache bitmap is also released after a failed attempt.
        drawView.destroyDrawingCache();
    }
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}


	
	/**
	 * Handles every toolbar button registered with this in onCreate by comparing view ids in an
	 * if-else chain; an id that matches no branch is ignored. Branches that open a dialog return
	 * right after show(), and the chosen setting is applied later in that dialog's own listeners.
	 */
	@Override
	public void onClick(View view){

		if(view.getId() == R.id.draw_btn){
		//draw button clicked
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle(getString(R.string.brush_dialog));
			brushDialog.setContentView(R.layout.brush_chooser);
			//listen for clicks on size buttons
			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			// Each size button in drawing mode sets the current size, records it as the last brush
			// size and switches erasing off. Recording it matters because colour selection and
			// paintClicked restore getLastBrushSize, which would otherwise bring back an older
			// size after erasing.
			smallBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(smallBrush);
					drawView.setLastBrushSize(smallBrush);
					drawView.setErase(false);
					brushDialog.dismiss();
				}
			});
			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(mediumBrush);
					drawView.setLastBrushSize(mediumBrush);
					drawView.setErase(false);
					brushDialog.dismiss();							
				}
			});
			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(largeBrush);
					drawView.setLastBrushSize(largeBrush);
					drawView.setErase(false);
					brushDialog.dismiss();							
				}
			});
			// The second row of sizes (smaller, mediumless, larger) follows the same three steps.
			// Each id must exist in brush_chooser; otherwise findViewById returns null and setting
			// the listener throws.
			ImageButton smallerBtn = brushDialog.findViewById(R.id.smaller_brush);
			smallerBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(smallerBrush);
					drawView.setLastBrushSize(smallerBrush);
					drawView.setErase(false);
					brushDialog.dismiss();
				}
			});
			ImageButton mediumlessBtn = brushDialog.findViewById(R.id.mediumless_brush);
			mediumlessBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(mediumlessBrush);
					drawView.setLastBrushSize(mediumlessBrush);
					drawView.setErase(false);
					brushDialog.dismiss();							
				}
			});
			ImageButton largerBtn = brushDialog.findViewById(R.id.larger_brush);
			largerBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setBrushSize(largerBrush);
					drawView.setLastBrushSize(largerBrush);
					drawView.setErase(false);
					brushDialog.dismiss();							
				}
			});
			//show and wait for user interaction
			brushDialog.show();

		}
		else if(view.getId() == R.id.color_btn){
			// Builds the swatch dialog from color_chooser. Every swatch listener below does the
			// same things: it turns erasing off, restores the last drawing size so an eraser size
			// does not carry over, reads the colour string from the swatch's tag and passes it to
			// setColor, then dismisses the dialog.
			final Dialog colorDialog = new Dialog(this);
			colorDialog.setTitle(getString(R.string.color));
			colorDialog.setContentView(R.layout.color_chooser);
			//listen for clicks on color buttons
			ImageButton cerobtn = colorDialog.findViewById(R.id.cero_btn);
			cerobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cero_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
			ImageButton unobtn = colorDialog.findViewById(R.id.uno_btn);
			unobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.uno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
			ImageButton dosbtn = colorDialog.findViewById(R.id.dos_btn);
			dosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.dos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
			ImageButton trebtn = colorDialog.findViewById(R.id.tres_btn);
			trebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.tres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
			ImageButton cuatrobtn = colorDialog.findViewById(R.id.cuatro_btn);
			cuatrobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuatro_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton cincobtn = colorDialog.findViewById(R.id.cinco_btn);
			cincobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cinco_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton seisbtn = colorDialog.findViewById(R.id.seis_btn);
			seisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.seis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton sietebtn = colorDialog.findViewById(R.id.siete_btn);
			sietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.siete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton ochobtn = colorDialog.findViewById(R.id.ocho_btn);
			ochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.ocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton nuevebtn = colorDialog.findViewById(R.id.nueve_btn);
			nuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.nueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton diezbtn = colorDialog.findViewById(R.id.diez_btn);
			diezbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.diez_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton oncebtn = colorDialog.findViewById(R.id.once_btn);
			oncebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.once_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

			ImageButton docebtn = colorDialog.findViewById(R.id.doce_btn);
			docebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.doce_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton trecebtn = colorDialog.findViewById(R.id.trece_btn);
			trecebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.trece_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton catorcebtn = colorDialog.findViewById(R.id.catorce_btn);
			catorcebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.catorce_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton quincebtn = colorDialog.findViewById(R.id.quince_btn);
			quincebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.quince_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton diezyseisbtn = colorDialog.findViewById(R.id.diezyseis_btn);
			diezyseisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.diezyseis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton diezysietebtn = colorDialog.findViewById(R.id.diezysiete_btn);
			diezysietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.diezysiete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton diezyochobtn = colorDialog.findViewById(R.id.diezyocho_btn);
			diezyochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.diezyocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton diezynuevebtn = colorDialog.findViewById(R.id.diezynueve_btn);
			diezynuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.diezynueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton veintebtn = colorDialog.findViewById(R.id.veinte_btn);
			veintebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veinte_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton veintiunobtn = colorDialog.findViewById(R.id.veintiuno_btn);
			veintiunobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintiuno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton veintidosbtn = colorDialog.findViewById(R.id.veintidos_btn);
			veintidosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintidos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
             ImageButton veintitresbtn = colorDialog.findViewById(R.id.veintitres_btn);
			veintitresbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintitres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton veinticuatrobtn = colorDialog.findViewById(R.id.veinticuatro_btn);
			veinticuatrobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veinticuatro_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton veinticincobtn = colorDialog.findViewById(R.id.veinticinco_btn);
			veinticincobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veinticinco_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton veintiseisbtn = colorDialog.findViewById(R.id.veintiseis_btn);
			veintiseisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintiseis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton veintisietebtn = colorDialog.findViewById(R.id.veintisiete_btn);
			veintisietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintisiete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton veintiochobtn = colorDialog.findViewById(R.id.veintiocho_btn);
			veintiochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintiocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton veintinuevebtn = colorDialog.findViewById(R.id.veintinueve_btn);
			veintinuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.veintinueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton treintabtn = colorDialog.findViewById(R.id.treinta_btn);
			treintabtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treinta_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton treintayunobtn = colorDialog.findViewById(R.id.treintayuno_btn);
			treintayunobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintayuno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton treintaydosbtn = colorDialog.findViewById(R.id.treintaydos_btn);
			treintaydosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaydos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton treintaytresbtn = colorDialog.findViewById(R.id.treintaytres_btn);
			treintaytresbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaytres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton treintaycuatrobtn = colorDialog.findViewById(R.id.treintaycuatro_btn);
			treintaycuatrobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaycuatro_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton treintaycincobtn = colorDialog.findViewById(R.id.treintaycinco_btn);
			treintaycincobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaycinco_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton treintayseisbtn = colorDialog.findViewById(R.id.treintayseis_btn);
			treintayseisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintayseis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton treintaysietebtn = colorDialog.findViewById(R.id.treintaysiete_btn);
			treintaysietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaysiete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton treintayochobtn = colorDialog.findViewById(R.id.treintayocho_btn);
			treintayochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintayocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton treintaynuevebtn = colorDialog.findViewById(R.id.treintaynueve_btn);
			treintaynuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.treintaynueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cuarentabtn = colorDialog.findViewById(R.id.cuarenta_btn);
			cuarentabtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarenta_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cuarentayunobtn = colorDialog.findViewById(R.id.cuarentayuno_btn);
			cuarentayunobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentayuno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cuarentaydosbtn = colorDialog.findViewById(R.id.cuarentaydos_btn);
			cuarentaydosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaydos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cuarentaytresbtn = colorDialog.findViewById(R.id.cuarentaytres_btn);
			cuarentaytresbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaytres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cuarentaycuatrobtn = colorDialog.findViewById(R.id.cuarentaycuatro_btn);
			cuarentaycuatrobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaycuatro_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cuarentaycincobtn = colorDialog.findViewById(R.id.cuarentaycinco_btn);
			cuarentaycincobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaycinco_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cuarentayseisbtn = colorDialog.findViewById(R.id.cuarentayseis_btn);
			cuarentayseisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentayseis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cuarentaysietebtn = colorDialog.findViewById(R.id.cuarentaysiete_btn);
			cuarentaysietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaysiete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cuarentayochobtn = colorDialog.findViewById(R.id.cuarentayocho_btn);
			cuarentayochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentayocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cuarentaynuevebtn = colorDialog.findViewById(R.id.cuarentaynueve_btn);
			cuarentaynuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cuarentaynueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentabtn = colorDialog.findViewById(R.id.cincuenta_btn);
			cincuentabtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuenta_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentayunobtn = colorDialog.findViewById(R.id.cincuentayuno_btn);
			cincuentayunobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentayuno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentaydosbtn = colorDialog.findViewById(R.id.cincuentaydos_btn);
			cincuentaydosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaydos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cincuentaytresbtn = colorDialog.findViewById(R.id.cincuentaytres_btn);
			cincuentaytresbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaytres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton cincuentaycuatrobtn = colorDialog.findViewById(R.id.cincuentaycuatro_btn);
			cincuentaycuatrobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaycuatro_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentaycincobtn = colorDialog.findViewById(R.id.cincuentaycinco_btn);
			cincuentaycincobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaycinco_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentayseisbtn = colorDialog.findViewById(R.id.cincuentayseis_btn);
			cincuentayseisbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentayseis_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentaysietebtn = colorDialog.findViewById(R.id.cincuentaysiete_btn);
			cincuentaysietebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaysiete_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentayochobtn = colorDialog.findViewById(R.id.cincuentayocho_btn);
			cincuentayochobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentayocho_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton cincuentaynuevebtn = colorDialog.findViewById(R.id.cincuentaynueve_btn);
			cincuentaynuevebtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.cincuentaynueve_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton sesentabtn = colorDialog.findViewById(R.id.sesenta_btn);
			sesentabtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.sesenta_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton sesentayunobtn = colorDialog.findViewById(R.id.sesentayuno_btn);
			sesentayunobtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.sesentayuno_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            ImageButton sesentaydosbtn = colorDialog.findViewById(R.id.sesentaydos_btn);
			sesentaydosbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.sesentaydos_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});
            
            ImageButton sesentaytresbtn = colorDialog.findViewById(R.id.sesentaytres_btn);
			sesentaytresbtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(false);
					drawView.setBrushSize(drawView.getLastBrushSize());
					//update color
						String color = colorDialog.findViewById(R.id.sesentaytres_btn).getTag().toString();
						drawView.setColor(color);
					
					colorDialog.dismiss();
				}
			});

            // unmark the palette swatch; the toolbar button keeps its own icon

			if(currPaint!=colorBtn)
				currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint));
            // From here on currPaint points at the toolbar button, so the next paintClicked on any
            // swatch counts as a change. For example, swatch A is highlighted; opening the dialog
            // resets A's icon and sets currPaint to colorBtn. A later paintClicked on swatch B
            // highlights B, leaves colorBtn's icon alone and sets currPaint to B. Opening the
            // dialog twice in a row skips the reset the second time.
            currPaint = (ImageButton)view;


            //show and wait for user interaction
            colorDialog.show();
		}
		else if(view.getId() == R.id.erase_btn){
			// Reuses the brush_chooser layout under the eraser title. These listeners turn erasing
			// on and set the size but never call setLastBrushSize, so the drawing size remembered
			// for colour picks survives an eraser choice. For example, drawing at mediumBrush,
			// erasing at largeBrush and then picking a colour brings the brush back to
			// mediumBrush.
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle(getString(R.string.erase_dialog));
			brushDialog.setContentView(R.layout.brush_chooser);
			//size buttons
			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(smallBrush);
					brushDialog.dismiss();
				}
			});
			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(mediumBrush);
					brushDialog.dismiss();							
				}
			});
			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(largeBrush);
					brushDialog.dismiss();							
				}
			});
			
			ImageButton smallerBtn = brushDialog.findViewById(R.id.smaller_brush);
			smallerBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(smallerBrush);
					brushDialog.dismiss();
				}
			});
			ImageButton mediumlessBtn = brushDialog.findViewById(R.id.mediumless_brush);
			mediumlessBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(mediumlessBrush);
					brushDialog.dismiss();							
				}
			});
			ImageButton largerBtn = brushDialog.findViewById(R.id.larger_brush);
			largerBtn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					drawView.setErase(true);
					drawView.setBrushSize(largerBrush);
					brushDialog.dismiss();							
				}
			});
			
			//show and wait for user interaction
			brushDialog.show();
		}
		else if(view.getId() == R.id.new_btn){
			//new button
			AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
			// The board is cleared only after confirmation. This branch does not change exitFlag,
			// so its value from the last save, share or swatch tap still decides the back-button
			// behaviour.
			newDialog.setTitle(getString(R.string.undo));
			newDialog.setMessage(getString(R.string.undoall));
			newDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					drawView.startNew();
					dialog.dismiss(); 
				}
			});
			newDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int which) {
			        // cancel() closes the dialog and leaves the drawing untouched.
			        dialog.cancel();
			    }
			});
			newDialog.show();
		}
		else if(view.getId() == R.id.undo_btn){

			// Undo and redo act immediately, with no confirmation and no effect on exitFlag. How
			// many steps are available is decided by DrawingView.
			drawView.unDo();

		}
		else if(view.getId()==R.id.redo_btn){
			drawView.reDo();
		}
		else if(view.getId() == R.id.save_btn){

            // Same permission flow as the share button, but with code 2, so a later grant resumes
            // in saveIt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // explain first when an explanation is due, then request
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast permissionToast = Toast.makeText(getApplicationContext(),
                                getString(R.string.permission), Toast.LENGTH_LONG);
                        permissionToast.show();
                    }

                    // Code 2 tells onRequestPermissionsResult to call saveIt, which still asks the
                    // user to confirm before writing.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_SAVE);
                }
                else
                {
                    // With the permission in place, the save confirmation dialog opens directly.
                    saveIt();
                }
            } else {
                saveIt();
            }
		}
	}

	//user clicked paint
	public void paintClicked(View view){
		// A public void method taking a single View is the shape that an android:onClick layout
		// attribute requires. Any swatch tap resets exitFlag to 0 and counts the colour change as
		// unsaved work, even when the same swatch is tapped again.
		exitFlag = 0;
		//use chosen color
		
			//update erase if skipped previous method
				drawView.setErase(false);
				// A swatch tap also leaves eraser mode and restores the last drawing size. This
				// happens before the currPaint test, so it applies even when the tapped swatch is
				// already current.
				drawView.setBrushSize(drawView.getLastBrushSize());

		// Re-tapping the current swatch skips the colour and icon update. For example, if
		// currPaint is swatch A, tapping A only resets erase mode and size. Tapping B applies B's
		// tag colour, highlights B, resets A's icon and makes B current.
		if(view!=currPaint){
			//update color
			ImageButton imgView = (ImageButton)view;
			// The same tag-to-colour rule applies as for the dialog swatches; how the string is
			// interpreted is left to setColor.
			String color = view.getTag().toString();
			drawView.setColor(color);
			imgView.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
			// After the colour dialog, currPaint is the toolbar button, which keeps its own icon.
			if(currPaint!=colorBtn)
				currPaint.setImageDrawable(getResources().getDrawable(R.drawable.paint));
			// currPaint is updated last, because the old swatch's icon had to be reset through it
			// first.
			currPaint=(ImageButton)view;
		}
	}
}
