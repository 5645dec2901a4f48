/*
 * Launches the import screen under Robolectric and prints what it shows, and lends its helpers to
 * the tests. addBook inserts a file into the shadow media store under Download/, start opens the
 * activity and waits for its progress dialog to close, and shown turns the title, the rows, the
 * latest toast and any open dialog's title into lines.
 */
package com.seldelix.new_tool_142;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.jdssyd.xxlg.R;
import com.seldelix.new_tool_142.ui.mime.main.two.TxtImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;

/** The start: mvn -q test -Dtest=ImportScreen -Dbooks=DIR */
@RunWith(RobolectricTestRunner.class)
public class ImportScreen {

    @Test
    public void run() throws Exception {
        // The books property must name a directory, since a missing property or a plain file makes
        // this loop fail on null.
        for (File file : new File(System.getProperty("books")).listFiles()) {
            addBook(file.getName(), Files.readAllBytes(file.toPath()), file.lastModified());
        }
        System.out.println(shown(start()));
    }

    static void addBook(String name, byte[] bytes, long modified) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/");
        // The extension is what follows the last dot, so a.b.txt gives txt, while a name without a
        // dot is passed whole.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.replaceAll(".*\\.", "")));
        // The column holds seconds, so 2000 ms is stored as 2.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified / 1000);
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Files.getContentUri("external"), values))) {
            out.write(bytes);
        }
    }

    static Activity start() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        Activity activity = Robolectric.buildActivity(TxtImportActivity.class).setup().get();
        // Waits at most 500 rounds of 10 ms, about five seconds, and runs queued main-thread tasks
        // each round so that a dismissal can take effect.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    static String shown(Activity activity) {
        String shown = "title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText();
        ViewGroup rows = activity.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) shown += "\nrow: " + ((TextView) rows.getChildAt(i)).getText();
        if (ShadowToast.getTextOfLatestToast() != null) shown += "\ntoast: " + ShadowToast.getTextOfLatestToast();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shown + "\ndialog: " + shadowOf(dialog).getTitle() : shown;
    }
}
