/*
 * Checks the import screen against files seeded into the shadow media store: which files it lists
 * and in what order, what add and back do, and which toast or dialog it shows when nothing can be
 * listed.
 */
package com.seldelix.new_tool_142;

import static com.seldelix.new_tool_142.ImportScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.ViewGroup;

import com.jdssyd.xxlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TxtImportActivityTest {

    private static final byte[] TEXT = {'a'};

    @Test
    public void listsTheNonEmptyTxtFilesNewestFirstAndAddReturnsTheTappedOne() throws Exception {
        // Only old.txt and new.txt should be listed: empty.txt has no bytes, c.pdf is not text,
        // and its later time puts new first.
        addBook("old.txt", TEXT, 1000);
        addBook("new.txt", TEXT, 2000);
        addBook("empty.txt", new byte[0], 3000);
        addBook("c.pdf", TEXT, 3000);
        Activity activity = start();
        // The pattern allows extra characters before .txt, so only the start of each name and the
        // order are checked.
        assertTrue(shown(activity).matches("title: 导入书籍\nrow: new.*\\.txt\nrow: old.*\\.txt"));
        assertEquals("搜索文件中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Add with no row chosen must keep the screen open.
        activity.findViewById(R.id.ic_add).performClick();
        assertFalse(activity.isFinishing());
        ((ViewGroup) activity.findViewById(R.id.recycler)).getChildAt(1).performClick();
        activity.findViewById(R.id.ic_add).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(result.getStringExtra("filename").startsWith("old"));
        assertTrue(result.getStringExtra("filelink").endsWith("/" + result.getStringExtra("filename")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastsWhyNothingIsListed() throws Exception {
        assertEquals("title: 导入书籍\ntoast: 当前没有txt文件", shown(start()));
        ShadowContentResolver.registerProviderInternal("media", null);
        assertEquals("title: 导入书籍\ntoast: 搜索文件异常", shown(start()));

        Application app = RuntimeEnvironment.getApplication();
        // Setting the all-files-access app op to ignored leaves the app without that access, so
        // the screen must ask through a dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity activity = start();
        assertTrue(shown(activity).endsWith("\ndialog: 是否打开所有文件访问权限"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("title: 导入书籍\ntoast: 未获取到权限，请前往设置手动配置权限", shown(activity));
    }
}
