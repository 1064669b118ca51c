/*
 * Runs a photo-frame editor screen. After layout has measured the content area, it loads a frame
 * image in a background task and then builds nested photo-slot views from an Info_LayoutItem tree,
 * with the frame artwork drawn over them. The user fills slots from the gallery, flips them, adds
 * stickers, text and a translucent effect overlay, and finally saves the content area as a PNG.
 * Listener objects are built in initListener before initView registers them, and two fields track
 * the single selected sticker and the single selected photo slot. Frame and content sizes are
 * written to static fields of Supporter once measured, and loadingTask reads them.
 */
package extend;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldevel.catfacekhunghinhdep.catface.Activity_Frame_Selecter;
import com.weldevel.catfacekhunghinhdep.catface.Activity_Save;
import com.weldevel.catfacekhunghinhdep.catface.Fragment_Horizontal_List;
import com.weldevel.catfacekhunghinhdep.catface.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every method here runs on the UI thread except loadingTask.doInBackground, so the view fields
 * and selection fields need no locking.
 */
public class Activity_Main extends AppCompatActivity
{
    /**
     * Everything doSave captures sits in here: the effect overlay, the frame container and each
     * sticker and text view added at run time.
     */
    private RelativeLayout layout_content;
    /**
     * Built in code inside initView and emptied and refilled by loadFrame_Simple on each frame
     * load, first with slot views and then with ivFrame on top.
     */
    private RelativeLayout layout_frame;
    private LinearLayout layout_list;
    /**
     * Toolbar of slot actions, visible only while changeSelectedPhoto holds a non-null slot.
     */
    private LinearLayout layout_photo;

    /**
     * Created once in initView and re-added to layout_frame after each rebuild; loadingTask gives
     * it the decoded frame bitmap.
     */
    private ImageView ivFrame;
    /**
     * Effect overlay drawn at 20% opacity; setEffect hides it again when given an empty path.
     */
    private ImageView ivEffect;

    private LinearLayout btnFrame;
    private LinearLayout btnSticker;
    private LinearLayout btnEffect;
    private LinearLayout btnText;
    private LinearLayout btnSave;
    private ImageView btnBack;

    private ImageView btnPhotoFlipHorizontal;
    private ImageView btnPhotoFlipVertical;
    private ImageView btnPhotoHide;
    private ImageView btnPhotoGallery;

    /**
     * Stays null until the Runnable posted to layout_list has run.
     */
    private Fragment_Horizontal_List fragment_horizontal_list;

    /**
     * Gets each text view made by callTextInputDialog, in creation order; Layout_reorder uses that
     * order to restack them.
     */
    private ArrayList<View_Sticker_With_Transform> arr_stickers=new ArrayList<>();
    /**
     * Each slot view created by createFrame is appended here.
     */
    private ArrayList<View_User_Photo> arr_photos=new ArrayList<>();

    private final String TAG_FRAGMENT_LIST="horizontal_list";
    private final int REQUEST_FRAME_SELECTER=1;
    /**
     * Request codes for requestPermissions; onRequestPermissionsResult uses them to choose between
     * re-running the gallery pick and the save.
     */
    private final int REQUEST_WRITE_EXTERNAL_STORAGE=1;
    private final int REQUEST_READ_EXTERNAL_STORAGE=2;

    private Context context;

    /**
     * Float taken from the "type" extra, 0 when no frame is chosen. callFrameSelecter opens the
     * selecter while it is 0 and otherwise sends its integer part as a photo count, so 3.0 sends 3
     * and a value such as 2.5 would also send 2, since the cast truncates.
     */
    private float frameType=0;
    /**
     * Set when the gallery chooser opens and cleared when its result arrives, whatever the result
     * code, so a second tap cannot open a second chooser.
     */
    private boolean isGalleryCalled=false;

    /**
     * Set on a grant, so later calls skip checkSelfPermission.
     */
    private boolean isReadPermissionAccepted=false;
    private boolean isWritePermissionAccepted=false;

    /**
     * Loaded in onCreate and shared by the frame image, new stickers and newly filled slots.
     */
    private Animation ANIMATION_SCALE_UP;

    private RelativeLayout.LayoutParams PARAMS_PHOTO =new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    // === INTERFACE LISTENER DEFINE ======

    // 1. define listener on two button action such as save (to save current screen to file) and back (return to first screen Activity_Frame_Selecter )
    private View.OnClickListener listener_toolbarButtons_clicked;

    //2. define listener for 4 simple functional button on bottom of screen
    private View.OnClickListener listener_functionButtons_clicked;

    //3.define listener button on bttom of photo selected
    private View.OnClickListener listener_photoButtons_clicked;

    //4. define listener when user select one item on horizontal list view at bottom also using for fragment_horizontal_list
    private IOnHorizontalListItemSelected listener_listviewItem_clicked;

    //5.define listener when user select one sticker BUT not actual click on item listview  ( include : CHANGED selection betwwen multi sticker itself . ALSO when user using one finger touch to move item)
    private IOnSelectedStickerChanged listener_sticker_selected;

    //6.define listener when user select one photo slot of the frame
    private IOnUserPhotoSelected listener_photo_selected;

    //7.define listener bypass touch event
    private View.OnTouchListener listener_touch_bypass;

    /**
     * context must be set before initView, because its posted Runnables build views with it.
     * initListener must run first as well: setOnClickListener takes the field's current value,
     * which would still be null if the order were reversed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context=this;
        ANIMATION_SCALE_UP= AnimationUtils.loadAnimation(context, R.anim.scale_up);

        initListener();
        initView();
    }

    /**
     * Each request asks for one permission, so only the first result is read. A grant re-runs the
     * action that asked for it; a denial of either kind shows the same message dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {

        // grantResults can come back empty when the request is interrupted, which is treated as a
        // denial.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
        {
            if(requestCode==REQUEST_READ_EXTERNAL_STORAGE)
            {
                this.isReadPermissionAccepted=true;
                callPhotoSelecter();
            }
            else if(requestCode==REQUEST_WRITE_EXTERNAL_STORAGE)
            {
                this.isWritePermissionAccepted=true;
                doSave();
            }
        }
        else
        {
            AlertDialog.Builder dlg=new AlertDialog.Builder(context);
            dlg.setMessage("You must Accept the permission to do this operation !");
            dlg.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery chooser is closed, picked from or cancelled, so another may open.
        if (requestCode == Supporter.REQUEST_GALLERY) isGalleryCalled = false;
        // Cancelled results change nothing here, apart from the gallery flag cleared above.
        if (resultCode == RESULT_OK)
        {
            // REQUEST_FRAME is Activity_Frame_Selecter, started from callFrameSelecter. It
            // returns the same "type" and "bitmapInfo" extras that initData reads from the
            // launching intent.
            if (requestCode == Supporter.REQUEST_FRAME)
            {
                frameType = data.getFloatExtra("type", 0);
                String frameImage = data.getStringExtra("bitmapInfo");
                new loadingTask(frameType).execute(frameImage);
            }

            // REQUEST_GALLERY is the gallery chooser started by callPhotoSelecter. The image goes
            // into the slot that was selected when the chooser opened.
            if (requestCode == Supporter.REQUEST_GALLERY) {
                Uri imageUri =data.getData();
                // view_selected_photo was set by listener_photo_selected, or checked non-null by
                // the gallery button, before the chooser opened.
                Bitmap bmp= BitmapLoader.loadBitmapFromUri(imageUri);

                view_selected_photo.setBitmap(bmp);
                view_selected_photo.startAnimation(ANIMATION_SCALE_UP);

                Log.d("test_gallery","on result called");
            }
        }
    }

    /**
     * Finds the buttons and attaches the prebuilt listeners, then defers the remaining setup with
     * post, so that it runs after the first layout pass, when getWidth and getHeight report real
     * sizes.
     */
    private void initView()
    {
        //GET COMPONENT
        btnBack=findViewById(R.id.main_btnBack);
        btnBack.setOnClickListener(listener_toolbarButtons_clicked);

        btnSave=findViewById(R.id.main_btnSave);
        btnSave.setOnClickListener(listener_toolbarButtons_clicked);

        btnFrame=findViewById(R.id.main_btnFrame);
        btnSticker=findViewById(R.id.main_btnSticker);
        btnEffect=findViewById(R.id.main_btnEffect);
        btnText=findViewById(R.id.main_btnText);

        btnText.setOnClickListener(listener_functionButtons_clicked);
        btnFrame.setOnClickListener(listener_functionButtons_clicked);
        btnSticker.setOnClickListener(listener_functionButtons_clicked);
        btnEffect.setOnClickListener(listener_functionButtons_clicked);

        layout_photo=findViewById(R.id.main_layout_photo);
        btnPhotoFlipHorizontal=findViewById(R.id.main_photo_btnFlipHorizontal);
        btnPhotoFlipVertical=findViewById(R.id.main_photo_btnFlipVertical);
        btnPhotoHide=findViewById(R.id.main_photo_btnHide);
        btnPhotoGallery=findViewById(R.id.main_photo_btnGallery);
        btnPhotoFlipHorizontal.setOnClickListener(listener_photoButtons_clicked);
        btnPhotoFlipVertical.setOnClickListener(listener_photoButtons_clicked);
        btnPhotoHide.setOnClickListener(listener_photoButtons_clicked);
        btnPhotoGallery.setOnClickListener(listener_photoButtons_clicked);

        // INITIALIZATION
        layout_list=findViewById(R.id.main_layout_list);
        // Adding the fragment is deferred like the content setup. Until this runs,
        // fragment_horizontal_list is null and sendCommandToFragment would dereference null.
        layout_list.post(new Runnable()
        {
            @Override
            public void run()
            {
                fragment_horizontal_list=new Fragment_Horizontal_List();
                fragment_horizontal_list.setItemSelectedListener(listener_listviewItem_clicked);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.main_layout_list,fragment_horizontal_list,TAG_FRAGMENT_LIST);
                transaction.commit();
            }
        });



        layout_content=findViewById(R.id.main_layout_content);
        layout_content.post(new Runnable()
        {
            @Override
            public void run()
            {
                int width=layout_content.getWidth();
                int height=layout_content.getHeight();
                // The same side margin goes to ivEffect and layout_frame, so the overlay lines up
                // with the frame area.
                int margin=Supporter.convertToDp(10);

                // Full content size, recorded once per onCreate for other code to read through
                // Supporter.
                Supporter.SIZE_MAXIMUM_WIDTH=width;
                Supporter.SIZE_MAXIMUM_HEIGHT=height;

                ivFrame =new ImageView(context);
                ivFrame.setScaleType(ImageView.ScaleType.FIT_XY);

                ivEffect=new ImageView(context);
                ivEffect.setScaleType(ImageView.ScaleType.FIT_XY);
                // ivEffect is added to layout_content before layout_frame, so it starts out drawn
                // beneath the frame until something brings it to the front.
                ivEffect.setAlpha(0.2f);

                // The bypass listener returns false, so it consumes nothing, and these unclickable
                // image views let touches reach the slot and sticker views beneath them.
                ivFrame.setOnTouchListener(listener_touch_bypass);
                ivEffect.setOnTouchListener(listener_touch_bypass);

                // ivFrame fills whatever parent it is added to; loadFrame_Simple adds it to
                // layout_frame last, so it covers the slots.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                ivFrame.setLayoutParams(params);

                RelativeLayout.LayoutParams params_effect=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params_effect.leftMargin=margin;
                params_effect.rightMargin=margin;

                layout_content.addView(ivEffect,params_effect);

                layout_frame=new RelativeLayout(context);
                RelativeLayout.LayoutParams params_frame=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params_frame.leftMargin=margin;
                params_frame.rightMargin=margin;
                params_frame.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout_frame.setLayoutParams(params_frame);
                layout_frame.setBackgroundColor(Color.WHITE);
                layout_content.addView(layout_frame);

                // layout_frame has only just been added and has no size yet, so its own size is
                // read in a second post, after it has been laid out. Only then does initData start
                // the first frame load, which needs these values.
                layout_frame.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Supporter.SIZE_MAXIMUM_FRAME_HEIGHT=layout_frame.getHeight();
                        Supporter.SIZE_MAXIMUM_FRAME_WIDTH=layout_frame.getWidth();
                        initData();
                    }
                });
            }
        });

    }

    /**
     * Only builds the listener objects; initView, the dialogs, the stickers and createFrame attach
     * them. Most handlers clear the sticker and slot selection first, so the photo toolbar hides
     * and no view stays in its selected state while a new action starts.
     */
    private void initListener()
    {
        listener_toolbarButtons_clicked=new View.OnClickListener() {
            @Override
            public void onClick(final View view)
            {
                changeSelectedPhoto(null);
                changeSelectedSticker(null);

                // Views are compared by identity. btnSave is the only other view given this
                // listener, so every other click saves.
                if(view ==btnBack) {
                    doBackAction();
                }
                else
                {
                    doSave();
                }
            }
        };

        listener_functionButtons_clicked=new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeSelectedSticker(null);
                changeSelectedPhoto(null);

                if(view==btnFrame)
                {
                    callFrameSelecter();
                }
                else if(view==btnSticker)
                {
                    sendCommandToFragment(Supporter.COMMAND_STICKER);
                }
                else if(view==btnEffect)
                {
                    sendCommandToFragment(Supporter.COMMAND_EFFECT);
                }
                else if(view==btnText)
                {
                    callTextInputDialog();
                }
                ivEffect.bringToFront(); // using for select effect only
            }
        };

        listener_photoButtons_clicked=new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no slot selected, every photo button does nothing.
                if(view_selected_photo !=null)
                {
                    if(view== btnPhotoHide)
                    {
                        // Hiding clears only the selection and the toolbar; the slot keeps its
                        // picture.
                        changeSelectedPhoto(null);
                    }
                    else if(view==btnPhotoGallery)
                    {
                        callPhotoSelecter();
                    }
                    else if(view== btnPhotoFlipHorizontal)
                    {
                        view_selected_photo.doHorizontalFlip();
                    }
                    else if(view==btnPhotoFlipVertical)
                    {
                        view_selected_photo.doVerticalFlip();
                    }
                }
            }
        };

        listener_listviewItem_clicked=new IOnHorizontalListItemSelected() {
            @Override
            public void onEffectSelected(int effectType, String effectPath,Object... params)
            {
                //reset selected

                changeSelectedSticker(null);
                changeSelectedPhoto(null);

                // These effect types are the commands sent to the fragment. For a frame,
                // params[0] must be a Float, or the cast and unboxing throw.
                if(effectType==Supporter.COMMAND_FRAME)
                {
                    // setFrame also ignores this while frameType is still 0.
                    setFrame(effectPath, (Float)params[0]);
                }
                else if(effectType==Supporter.COMMAND_STICKER)
                {
                    setSticker(effectPath);
                }
                else if(effectType==Supporter.COMMAND_EFFECT)
                {
                    setEffect(effectPath);
                }
            }
        };

        // The sticker that reports a change becomes the single selected sticker, and the slot
        // toolbar is hidden.
        listener_sticker_selected=new IOnSelectedStickerChanged() {
            @Override
            public void onChanged(View_Sticker_With_Transform newSelected)
            {
                changeSelectedSticker(newSelected);
                changeSelectedPhoto(null);
            }
        };

        listener_photo_selected=new IOnUserPhotoSelected() {
            @Override
            public void onChanged(View_User_Photo selectedPhoto)
            {
                changeSelectedSticker(null);
                // view_selected_photo is assigned directly, before the emptiness check, so that a
                // gallery result for an empty slot lands in this slot even though its toolbar is
                // not shown.
                view_selected_photo =selectedPhoto;

                if(view_selected_photo.isEmpty())
                {
                    // An empty slot goes straight to the gallery instead of showing the toolbar.
                    callPhotoSelecter();
                }
                else {
                    // Only a filled slot gets the toolbar, through changeSelectedPhoto.
                    changeSelectedPhoto(selectedPhoto);
                    changeSelectedSticker(null);
                }
            }
        };

        listener_touch_bypass=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        };
    }



    /**
     * Takes the first frame from the intent that launched this activity: "type" defaults to 0 when
     * absent, and "bitmapInfo" becomes the first argument of BitmapLoader.loadBitmapFromAsset
     * inside loadingTask.
     */
    private void initData()
    {
        Intent intent=getIntent();
        frameType=intent.getFloatExtra("type",0);
        String frameImage=intent.getStringExtra("bitmapInfo");
        new loadingTask(frameType).execute(frameImage);
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request and returns false, so the caller skips its action now and
     * onRequestPermissionsResult runs it again after a grant.
     */
    private boolean checkPermission(String permission,int requestCode)
    {
        boolean result=false;
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        else
        {
            result=true;
        }

        return result;
    }

    private void callTextInputDialog()
    {
        final EditText editText=new EditText(this);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        editText.setTextColor(Color.parseColor("#353535"));
        editText.setHint("your text heae");

        AlertDialog.Builder dlg =new AlertDialog.Builder(this);
        dlg.setTitle("Please input your text");
        dlg.setView(editText);
        dlg.setPositiveButton("Save", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                String text=editText.getText().toString();
                // Text that is blank after trimming, for example "   ", adds nothing.
                if(text.trim().length()>0)
                {
                    // The new text view takes the EditText's typeface, joins arr_stickers so
                    // Layout_reorder keeps restacking it, and is selected at once.
                    View_Text_With_Transform txt=new View_Text_With_Transform(context);
                    txt.setText(text);
                    txt.setFont(editText.getTypeface());
                    txt.setOnSelectedStickerChangedListener(listener_sticker_selected);

                    arr_stickers.add(txt);

                    layout_content.addView(txt);
                    layout_content.invalidate();

                    changeSelectedSticker(txt);
                }
            }
        });

        dlg.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        dlg.show();
    }

    private void callPhotoSelecter()
    {
        // The cached flag short-circuits before checkPermission, so no request is made once read
        // access has been granted. The chooser also opens only while none is open.
        if((isReadPermissionAccepted || checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,REQUEST_READ_EXTERNAL_STORAGE)) && !isGalleryCalled)
        {
            isGalleryCalled=true;
            Log.d("test_gallery","callPhotoSelecter called");

            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The picked image comes back in onActivityResult under REQUEST_GALLERY.
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose an image"), Supporter.REQUEST_GALLERY);
        }
    }

    private void callFrameSelecter()
    {
        // With no frame yet, the selecter activity is started for a result. After that, a press
        // instead asks the fragment for frames with the current photo count, for example
        // COMMAND_FRAME with 4 when frameType is 4.0.
        if(frameType==0)//not selected
        {
            Intent mIntent = new Intent(Activity_Main.this, Activity_Frame_Selecter.class);
            startActivityForResult(mIntent,Supporter.REQUEST_FRAME);
        }
        else
        {
            int numOfPhoto=(int)frameType;
            sendCommandToFragment(Supporter.COMMAND_FRAME,numOfPhoto);
        }
    }

    /**
     * On "yes", the selecter is started as a fresh activity rather than for a result, and this one
     * finishes, so the current edits are dropped.
     */
    private void doBackAction()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure. you wanted to exit !");
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        Intent mIntent=new Intent(Activity_Main.this,Activity_Frame_Selecter.class);
                        startActivity(mIntent);
                        finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void doSave()
    {
        // Without the permission, this call only requests it; a grant then re-enters doSave
        // through onRequestPermissionsResult.
        if(isWritePermissionAccepted || checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_WRITE_EXTERNAL_STORAGE))
        {
            // The selection is cleared before the capture, so no sticker or slot is in its
            // selected state when the drawing cache is taken.
            changeSelectedSticker(null);
            changeSelectedPhoto(null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Do you want to save !");
            alertDialogBuilder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                            layout_content.setDrawingCacheEnabled(true);
                            // The drawing cache is a bitmap of layout_content and every child it
                            // holds, which is what the PNG contains.
                            Bitmap bm = layout_content.getDrawingCache();

                            // Named by the wall clock, so a save never takes the name of one from
                            // an earlier run.
                            String path=Supporter.PATH_DIR_SAVES+System.currentTimeMillis()+".png";
                            FileOutputStream fos= null;
                            // mkdirs creates the save directory if it is missing and leaves an
                            // existing one alone.
                            new File(Supporter.PATH_DIR_SAVES).mkdirs();
                            try {
                                fos = new FileOutputStream(path);
                                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.close();

                                // Activity_Save gets the file path in the "data" extra. If writing
                                // fails, the stack trace is printed and the user stays on this
                                // screen.
                                Intent intent=new Intent(Activity_Main.this,Activity_Save.class);
                                intent.putExtra("data",path);
                                startActivity(intent);
                                finish();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The varargs are passed through unchanged, for example one Integer photo count for
     * COMMAND_FRAME. An IOException from the fragment is logged and the command is dropped.
     */
    private void sendCommandToFragment(int command,Object... params)
    {
        try
        {
            fragment_horizontal_list.onCommandReceived(command,params);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.d("test_sendCmdToFragment",e.getMessage());
        }
    }

    private void setEffect(String effectPath)
    {
        // An empty path means no effect: the overlay is cleared and hidden.
        if(effectPath.length()==0)
        {
            ivEffect.setImageDrawable(null);
            ivEffect.setVisibility(View.INVISIBLE);
        }
        else
        {
            Bitmap bm= BitmapLoader.loadBitmapFromAsset(effectPath,-1);
            ivEffect.setImageBitmap(bm);
            ivEffect.setVisibility(View.VISIBLE);
        }
    }

    private void setFrame(String framePath, float type)
    {
        // Ignored while no frame has been chosen or when the path is empty. frameType is updated
        // before loading, so the next Frame press sends the new count; after type 4.0 it sends 4.
        if(frameType!=0 && framePath.length()!=0)
        {
            frameType=type;
            new loadingTask(frameType).execute(framePath);
        }
    }

    private void setSticker(String stickerPath)
    {
        // The new sticker is stacked on top of layout_content, starts its scale-up animation and
        // becomes the selected sticker.
        Bitmap bm=BitmapLoader.loadBitmapFromAsset(stickerPath,0);
        View_Sticker_With_Transform sticker = new View_Sticker_With_Transform(this);

        sticker.setImageBitmap(bm);
        sticker.setOnSelectedStickerChangedListener(listener_sticker_selected);

        sticker.startAnimation(ANIMATION_SCALE_UP);

        layout_content.addView(sticker);
        layout_content.bringChildToFront(sticker);
        layout_content.invalidate();

        changeSelectedSticker(sticker);
    }

    /**
     * At most one sticker is selected at a time.
     */
    private View_Sticker_With_Transform view_selected_sticker;
    private void changeSelectedSticker(View_Sticker_With_Transform view)
    {
        // The old sticker is deselected before the new one is stored. Passing the same view again
        // turns it off and then back on, so it ends up selected; passing null leaves none
        // selected.
        if(view_selected_sticker!=null)
        {
            view_selected_sticker.setSelectedState(false);
        }

        view_selected_sticker =view;

        if(view_selected_sticker !=null)
        {
            view_selected_sticker.setSelectedState(true);
        }
    }

    private View_User_Photo view_selected_photo;
    private void changeSelectedPhoto(View_User_Photo view)
    {
        // null hides the toolbar; a slot shows it and raises it above the content.
        if(view==null) //hide
        {
            view_selected_photo =null;
            layout_photo.setVisibility(View.GONE);
        }
        else
        {
            view_selected_photo =view;
            layout_photo.setVisibility(View.VISIBLE);
            layout_photo.bringToFront();
        }
    }

    private void Layout_reorder()
    {
        // The loop runs from the end of the list, and each call moves a view to the top, so the
        // first text view ends highest. For [A, B, C], C goes to the top, then B above it, then A.
        // The effect overlay and the photo toolbar are raised after them and so sit above all
        // three.
        for (int i=arr_stickers.size()-1;i>=0;i--)
        {
            layout_content.bringChildToFront(arr_stickers.get(i));
        }
        layout_content.bringChildToFront(ivEffect);
        layout_content.bringChildToFront(layout_photo);

        layout_content.invalidate();
    }

    private void loadFrame_Simple(float pFrameType)
    {
        // FrameCreator_Simple_2 turns the frame type into the Info_LayoutItem tree that
        // createFrame builds.
        FrameCreator_Simple_2 generator=new FrameCreator_Simple_2(getResources());

        final Info_LayoutItem item=generator.createFrame(pFrameType);
        try
        {
            // The old slot views and ivFrame are removed together. ivFrame is added back last, so
            // it draws over the new slots.
            layout_frame.removeAllViews();

            createFrame(layout_frame,item);

            layout_frame.addView(ivFrame);

            Log.d("test_frame_layout","width : "+layout_frame.getWidth());
            Log.d("test_frame_layout","height : "+layout_frame.getHeight());

            ivFrame.bringToFront();
            layout_frame.invalidate();
            // Restacking keeps the text, the effect and the toolbar above layout_content's other
            // children after the rebuild.
            Layout_reorder();
        }
        catch (Exception ex)
        {
            Log.e("frame error",ex.getMessage());
            ex.printStackTrace();
        }
    }

    // RECURSIVELY METHOD
    private void createFrame(ViewGroup root,Info_LayoutItem item)
    {
        // A leaf item becomes one slot: a RelativeLayout with the item's layout params, wrapping a
        // View_User_Photo. Any other item becomes a LinearLayout, horizontal or vertical, or a
        // RelativeLayout, and its sub-items are built into it in list order. For example, a
        // horizontal item with two leaf sub-items yields a LinearLayout holding two slot parents,
        // and both slots are appended to arr_photos.
        if(item.is_Child())
        {
            final View_User_Photo iv_photo=new View_User_Photo(context);

            final RelativeLayout fragParent =new RelativeLayout(this);
            final int shapeType=item.getShapeType();
            final ArrayList<PointF> points=item.getListOfPoint();

            fragParent.setLayoutParams(item.get_layoutParams());

            iv_photo.setOnSelectListener(listener_photo_selected);

            // The parent has no size until it is laid out, so the slot is given its size and shape
            // points in a post, after the measure pass.
            fragParent.post(new Runnable()
            {
                public void run() {
                    iv_photo.setParentSize(fragParent.getWidth(),fragParent.getHeight());
                    iv_photo.setPointsOfShape(points,shapeType);
                }
            });


            fragParent.addView(iv_photo);

            root.addView(fragParent);
            arr_photos.add(iv_photo);
        }
        else
        {
            ViewGroup layout;
            if(item.is_isLinearLayout())
            {
                layout=new LinearLayout(this);
                if(item.is_isHorizontal())
                {
                    ((LinearLayout)layout).setOrientation(LinearLayout.HORIZONTAL);
                }
                else
                {
                    ((LinearLayout)layout).setOrientation(LinearLayout.VERTICAL);
                }
            }
            else
            {
                layout=new RelativeLayout(this);
            }

            layout.setLayoutParams(item.get_layoutParams());
            root.addView(layout);
            ArrayList<Info_LayoutItem> subs=item.get_subItems();
            for (int i=0;i<subs.size();i++)
            {
                createFrame(layout,subs.get(i));
            }
        }
    }

    /**
     * Loads frame artwork off the UI thread behind a non-cancelable progress dialog, then on the
     * UI thread scales it, records its sizes in Supporter and rebuilds the slot layout for the
     * stored type.
     */
    private class loadingTask extends AsyncTask<String, Bitmap, Bitmap>
    {
        Bitmap lBmp;
        float type;

        WeakReference<ImageView> imageViewReference;
        ProgressDialog progress_frameLoading;

        public loadingTask(float frameType)
        {
            // type is captured when the task is created, so a later change to frameType does not
            // alter which layout this task builds.
            this.type =frameType;

            // ivFrame is held weakly. onPostExecute sets the bitmap only while the referenced view
            // still exists.
            imageViewReference = new WeakReference<>(ivFrame);
            progress_frameLoading = new ProgressDialog(context);
            progress_frameLoading.setMessage("loading ...");
            progress_frameLoading.setCancelable(false);
        }

        @Override
        protected void onPreExecute()
        {
            progress_frameLoading.show();
        }

        @Override
        protected Bitmap doInBackground(String... args)
        {
            // Only args[0] is used, decoded with the measured frame size passed as the bounds.
            return BitmapLoader.loadBitmapFromAsset(args[0], Supporter.SIZE_MAXIMUM_FRAME_WIDTH, Supporter.SIZE_MAXIMUM_FRAME_HEIGHT);
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {
            if (imageViewReference != null && result != null)
            {
                ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    int bmW = result.getWidth();
                    int bmH = result.getHeight();

                    int ivW = Supporter.SIZE_MAXIMUM_FRAME_WIDTH;
                    int ivH = Supporter.SIZE_MAXIMUM_FRAME_HEIGHT;

                    float scaleRatio = BitmapLoader.getScaleRatio(bmW, bmH, ivW, ivH);
                    Bitmap bitmap = BitmapLoader.scaleToFit(result, scaleRatio);

                    bmW = bitmap.getWidth();
                    bmH = bitmap.getHeight();
                    // Each ratio works out to target size divided by bitmap size. For example,
                    // with bmW 1000 and ivW 800, scaleW is 200/1000 = 0.2 and RATIO_SCALED_WIDTH
                    // is 1 - 0.2 = 0.8.
                    float scaleW = (float)(bmW - ivW) / bmW;
                    float scaleH = (float)(bmH - ivH) / bmH;

                    Supporter.SIZE_PATTERN_WIDTH = bmW;
                    Supporter.SIZE_PATTERN_HEIGHT = bmH;
                    Supporter.RATIO_SCALED_WIDTH = 1 - scaleW;
                    Supporter.RATIO_SCALED_HEIGHT = 1 - scaleH;

                    ivFrame.setImageBitmap(bitmap);
                    ivFrame.startAnimation(ANIMATION_SCALE_UP);
                }

            }

            // The dialog is dismissed and the slot layout rebuilt even when decoding returned
            // null; in that case ivFrame keeps its previous bitmap.
            progress_frameLoading.dismiss();

            loadFrame_Simple(type);
        }
    }


}
