/*
 * Form that collects a name, a number, a picked image and a picked video, and saves them as one
 * row in the dbtable table through CallDbHelper. The image pickers use request code 77 and the
 * video pickers use code 7. onActivityResult turns each result into a file path with
 * getRealPathFromUri and stores it in imagePath or videoFile. Done checks name, number, video and
 * image in that order and reports only the first missing one. On success it inserts the row and
 * opens ActivityInstantCall.
 */
package com.velratec.rraandomvideo.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.fakecall.CallDbHelper;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityAdd_Person extends Activity {
    public Uri imageUri;
    public Activity activity;
    public Context context;
    public Bitmap bitmap;
    public CallDbHelper dbHelper;
    public EditText nameEdit;
    public EditText phoneEdit;
    public CircleImageView userPic;
    public CircleImageView videoImageView;
    public TextView imageLabel, doneButton, videoLabel;
    /**
     * Null until an image whose media store path can be read is picked; Done refuses to save while
     * it is null.
     */
    public String imagePath = null;
    /**
     * Null until a video with a readable path is picked. The video is kept where it is, not
     * copied.
     */
    public File videoFile = null;
    /**
     * True for image picks and false for video picks; onActivityResult handles code 77 only while
     * it is true.
     */
    public boolean pickingImage= true;
    public ImageView backImage;
    public SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_addperson);

        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(ActivityAdd_Person.this, true, (TemplateView) findViewById(R.id.my_template), (RelativeLayout) findViewById(R.id.ad_rl), (NativeAdLayout) findViewById(R.id.fb_container), (ImageView) findViewById(R.id.bannerimg));

        activity = this;
        context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        userPic = (CircleImageView) findViewById(R.id.userPic);
        imageLabel = (TextView) findViewById(R.id.txtImage);
        videoLabel = (TextView) findViewById(R.id.txtVideo);
        videoImageView = (CircleImageView) findViewById(R.id.videoImageView);
        backImage = (ImageView) findViewById(R.id.img_back);
        doneButton = (TextView) findViewById( R.id.done );
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        dbHelper = new CallDbHelper(this);
        // SQLiteOpenHelper returns one shared database object, so this field and the one fetched
        // on Done are the same instance.
        database = dbHelper.getWritableDatabase();
        nameEdit.clearFocus();
        phoneEdit.clearFocus();

        videoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickingImage = false;
                // setType clears the images URI set by the constructor, so the picker is chosen by
                // ACTION_PICK and the video MIME type alone.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, 7);
            }
        });


        videoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickingImage = false;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, 7);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                String contactOne = nameEdit.getText().toString();
                String contactTwo = phoneEdit.getText().toString();

                // equalsIgnoreCase("") matches only an empty field, so text made only of spaces
                // passes.
                if (contactOne.equalsIgnoreCase("")) {
                    Toast.makeText( activity, "Please Add Name!", Toast.LENGTH_SHORT ).show();
                }
                else if (contactTwo.equalsIgnoreCase("")) {
                    Toast.makeText( activity, "Please Add Number!", Toast.LENGTH_SHORT ).show();
                }else if (videoFile == null) {
                    Toast.makeText( activity, "Please Add Video!", Toast.LENGTH_SHORT ).show();
                }
                else if (imagePath == null){
                    Toast.makeText( activity, "Please Add Image!", Toast.LENGTH_SHORT ).show();
                }
                else {
                    String name= nameEdit.getText().toString();
                    String number= phoneEdit.getText().toString();
                    String pic= imagePath;
                    // videoFile was made absolute in onActivityResult, so its string form is the
                    // full path.
                    String video= videoFile.toString();
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("_name", name);
                    values.put("_number", number);
                    values.put("_image", pic);
                    values.put("_video", video);
                    writableDatabase.insert("dbtable", null, values);
                    // Closing this also closes the instance held in database; a later
                    // getWritableDatabase call opens it again.
                    writableDatabase.close();
                    // This form stays open under ActivityInstantCall, so coming back and tapping
                    // Done again inserts a second row with the same values.
                    startActivity(new Intent(activity,ActivityInstantCall.class));
                }
            }
        });


        userPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickingImage = true;
                // Code 77 together with pickingImage set to true is the pair onActivityResult
                // checks for images.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 77);
            }
        });
        imageLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickingImage = true;
                startActivityForResult( new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 77);
            }
        });
    }
    /**
     * Resolves a content URI to a file path by reading the media store's _data column from the
     * first row. A null URI, a null cursor or a null value in that column all yield null, the last
     * two through the NullPointerException catch.
     */
    public final String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        else {
            Cursor cursor = this.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            try {
                int column_index = cursor.getColumnIndex("_data");
                cursor.moveToFirst();
                String response = cursor.getString(column_index).toString();
                cursor.close();
                return response;
            }
            catch (NullPointerException ex) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick brings null data, and data.getData() then
        // throws into the outer catch, leaving every field as it was.
        if (requestCode ==77 && pickingImage){
            try {
                imageUri = data.getData();
                if (imageUri!=null) {

                    try {

                        // If loading the bitmap throws IOException, the rest of this block is
                        // skipped and nothing is recorded.
                        bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),imageUri);
                        Bitmap.createScaledBitmap(bitmap,200,200,false);
                        Toast.makeText(activity, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "onActivityResult: "+getRealPathFromUri(imageUri) );

                        // If no path can be read, imagePath stays null while the picture below
                        // still shows, so Done keeps asking for an image.
                        imagePath =getRealPathFromUri(imageUri);

                        userPic.setImageURI(imageUri);
                        userPic.setScaleType( ImageView.ScaleType.CENTER_CROP);
                        userPic.setPadding( 10, 10, 10, 10 );
                        imageLabel.setText("Change Image");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Please Choose Image", Toast.LENGTH_SHORT).show();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A cancelled video pick brings null data and is ignored here. pickingImage is not checked
        // for this code.
        if (requestCode == 7 && data != null) {
            String OUTPUT_FILE_DIRECTORY =  Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Fake Video Call/";
            String  filePrefix = "VID_";
            String fileExtn = ".mp4";

            // A video with no file path is not taken, and Done keeps asking for one.
            String realPath = getRealPathFromUri(data.getData());
            if (realPath == null) {
                return;
            }
            File file = new File(realPath);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String str = OUTPUT_FILE_DIRECTORY + File.separator + filePrefix + dateFormat.format(new Date(new Date().getTime())) + fileExtn;
            // The picked file is used where it is; no copy is made.
            this.videoFile = file.getAbsoluteFile();
            try {
                Toast.makeText( this, "New Video Added..", Toast.LENGTH_SHORT ).show();
                videoImageView.setScaleType( ImageView.ScaleType.CENTER_CROP);
                videoImageView.setPadding( 10, 10, 10, 10 );
                videoLabel .setText("Change Video");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
