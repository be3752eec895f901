// Stand-in for the picture-selector library's picker screen: lists media files in storage, or asks the camera for a new one.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picker screen started by {@link PictureSelectionModel#forResult(int)}.
 * <p>
 * Gallery: a list ({@code android.R.id.list}) of the files of the asked kind found under the
 * public storage folders (images: DCIM and Pictures; videos: DCIM and Movies; audio: Music),
 * newest first, each row showing the file name. In single mode a click on a row returns it; in
 * multiple mode rows are ticked and the confirm button ({@code android.R.id.button1}, "确定")
 * returns them. The cancel button is {@code android.R.id.button2}.
 * <p>
 * Camera: asks the device's camera app ({@code ACTION_IMAGE_CAPTURE} / {@code ACTION_VIDEO_CAPTURE});
 * the photo it hands back in the "data" extra, or the video at the Uri it returns, is written to
 * a new file in DCIM/Camera, which is returned.
 * <p>
 * The result is RESULT_OK with the items under {@link PictureConfig#EXTRA_RESULT_SELECTION}.
 */
public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;

    private int mimeType;
    private int selectionMode;
    private int maxSelectNum;
    private int minSelectNum;
    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        mimeType = intent.getIntExtra(PictureConfig.EXTRA_MIME_TYPE, PictureMimeType.TYPE_IMAGE);
        selectionMode = intent.getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE);
        maxSelectNum = intent.getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9);
        minSelectNum = intent.getIntExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, 1);
        if (intent.getBooleanExtra(PictureConfig.EXTRA_CAMERA, false)) {
            if (savedInstanceState == null) {
                openCamera(intent);
            }
        } else {
            showGallery(intent);
        }
    }

    private void openCamera(Intent intent) {
        Intent capture;
        if (mimeType == PictureMimeType.TYPE_VIDEO) {
            capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, intent.getIntExtra(PictureConfig.EXTRA_VIDEO_QUALITY, 1));
            int seconds = intent.getIntExtra(PictureConfig.EXTRA_RECORD_VIDEO_SECOND, 0);
            if (seconds > 0) {
                capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
            }
        } else {
            capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        File file = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                file = saveCapture(data);
            } catch (IOException e) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (file == null) {
            finish();
        } else {
            finishWith(Collections.singletonList(file));
        }
    }

    /** Writes what the camera returned to a new file in DCIM/Camera; null when it returned nothing. */
    private File saveCapture(Intent data) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        if (mimeType == PictureMimeType.TYPE_VIDEO) {
            if (data.getData() == null) {
                return null;
            }
            File file = new File(dir, "VID_" + stamp + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
        // With no EXTRA_OUTPUT on the capture intent, the camera app hands back only a small
        // thumbnail Bitmap in "data", so the saved JPEG is that thumbnail. The library instead has
        // the camera write the full-size photo to a file it supplies.
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return null;
        }
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void showGallery(Intent intent) {
        boolean gif = intent.getBooleanExtra(PictureConfig.EXTRA_GIF, false);
        String[] dirs;
        String[] extensions;
        if (mimeType == PictureMimeType.TYPE_VIDEO) {
            dirs = new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES};
            extensions = new String[]{".mp4", ".3gp", ".mkv", ".webm"};
        } else if (mimeType == PictureMimeType.TYPE_AUDIO) {
            dirs = new String[]{Environment.DIRECTORY_MUSIC};
            extensions = new String[]{".mp3", ".m4a", ".aac", ".amr", ".wav", ".ogg"};
        } else {
            dirs = new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES};
            extensions = gif ? new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif"}
                    : new String[]{".jpg", ".jpeg", ".png", ".webp"};
        }
        // Files are found only by walking these public storage folders, so media saved anywhere
        // else on the device never appears in the list, unlike the library, which asks MediaStore
        // through the ContentResolver for every media file of the kind.
        for (String dir : dirs) {
            collect(Environment.getExternalStoragePublicDirectory(dir), extensions);
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(android.R.id.button2, "取消");
        cancel.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setText(mimeType == PictureMimeType.TYPE_VIDEO ? "选择视频"
                : mimeType == PictureMimeType.TYPE_AUDIO ? "选择音频" : "选择图片");
        TextView confirm = barButton(android.R.id.button1, "确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        listView = new ListView(this);
        listView.setId(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        boolean single = selectionMode == PictureConfig.SINGLE;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        // Rows show only the file name, with no thumbnails and no grid, unlike the library's
        // picker.
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(this::onItemClick);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("没有找到文件");
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);
        setContentView(root);

        if (!single) {
            ArrayList<String> selected = intent.getStringArrayListExtra(PictureConfig.EXTRA_SELECTED_PATHS);
            for (int i = 0; selected != null && i < files.size(); i++) {
                if (selected.contains(files.get(i).getPath())) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }

    private TextView barButton(int id, String text) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setText(text);
        button.setTextSize(15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Adds the files under {@code dir} (and its sub-folders) that end in one of {@code extensions}. */
    private void collect(File dir, String[] extensions) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, extensions);
                }
                continue;
            }
            String name = child.getName().toLowerCase(Locale.US);
            for (String extension : extensions) {
                if (name.endsWith(extension) && !files.contains(child)) {
                    files.add(child);
                    break;
                }
            }
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectionMode == PictureConfig.SINGLE) {
            finishWith(Collections.singletonList(files.get(position)));
        } else if (listView.getCheckedItemCount() > maxSelectNum) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
        }
    }

    private void confirm() {
        List<File> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < files.size(); i++) {
            if (checked.get(i)) {
                chosen.add(files.get(i));
            }
        }
        if (chosen.size() < minSelectNum) {
            Toast.makeText(this, "至少选择" + minSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        finishWith(chosen);
    }

    private void finishWith(List<File> chosen) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : chosen) {
            result.add(new LocalMedia(file.getPath()));
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }
}
