/*
 * Finds files of one extension on shared storage through MediaStore and passes the usable ones to
 * a consumer. scanEBookByMimeTypes first asks for all-files access through permissionCheck; only
 * on grant does it run queryFile, which builds its filter with concatSelection, then trims the
 * rows with filterInvalidFile. The query runs on an IO thread while a loading dialog is shown, and
 * the list arrives on the main thread.
 */
package com.seldelix.new_tool_142.utils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class EBookSourceProvider {

    /**
     * Turns one extension into a MediaStore MIME-type clause, e.g. "txt" gives mime_type =
     * 'text/plain'. Arrays.asList wraps the single string, so the " or " join never fires. An
     * unknown extension makes the MIME lookup null, producing the literal 'null' and matching no
     * rows.
     */
    public static String concatSelection(String fileExtension) {
        String selection = null;
        List<String> extensions = Arrays.asList(fileExtension);
        // Below API 24 selection stays null, so the query that uses it has no filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selection = extensions.stream().map(new Function<String, String>() {
                @Override
                public String apply(String s) {
                    Log.e("fileExtensions", s);
                    return MediaStore.Files.FileColumns.MIME_TYPE + " = '" + MimeTypeMap.getSingleton().getMimeTypeFromExtension(s) + "'";
                }
            }).collect(Collectors.joining(" or "));
        }
        Log.e("selection", String.valueOf(selection));
        return selection;
    }

    /**
     * Keeps only files that still exist on disk and hold at least one byte, dropping stale index
     * rows and empty files. Below API 24 the list stays empty, so a scan finds nothing there.
     */
    public static List<File> filterInvalidFile(List<File> fileList) {
        List<File> validFiles = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            validFiles = fileList.stream().filter(new Predicate<File>() {
                @Override
                public boolean test(File file) {
                    return file.exists() && file.length() > 0;
                }
            }).collect(Collectors.toList());
        }
        return validFiles;
    }

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE behind a confirm popup and runs successCallback only when
     * granted.
     */
    public static void permissionCheck(BaseActivity baseActivity, Runnable successCallback) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(baseActivity,
                true, true,
                "是否打开所有文件访问权限",
                "\n所有文件访问权限--\n查询手机文件需要跳转设置页面打开所有文件访问权限,开启权限才能查询手机的文本文件,点击确定跳转设置页面",
                true,
                VTBStringUtils.getPermissionsPrompt(baseActivity),
                new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean granted) {
                        if (granted) {
                            successCallback.run();
                        } else {
                            // On denial the callback never runs, so the scan's consumer is never
                            // called.
                            Toast.makeText(baseActivity, "未获取到权限，请前往设置手动配置权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Returns absolute-path File objects for every matching MediaStore row, newest modified first.
     */
    public static List<File> queryFile(Context context, String fileExtension) {
        Uri fileUri = MediaStore.Files.getContentUri("external");
        String selection = concatSelection(fileExtension);
        // A null projection fetches all columns; the DATA column is read below.
        Cursor cursor = context.getContentResolver().query(fileUri, null, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");
        List<File> fileList = new ArrayList<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            fileList.add(new File(path));
        }
        cursor.close();
        return fileList;
    }

    /**
     * The work starts only after permission is granted, and the consumer receives a single list.
     */
    public static void scanEBookByMimeTypes(BaseActivity baseActivity, String fileExtension, Consumer<List<File>> fileConsumer) {
        permissionCheck(baseActivity, new Runnable() {
            @Override
            public void run() {
                Observable.create(new ObservableOnSubscribe<List<File>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<List<File>> emitter) throws Throwable {
                                // Runs on the IO thread because of subscribeOn, keeping the query
                                // and file checks off the main thread.
                                emitter.onNext(filterInvalidFile(queryFile(baseActivity, fileExtension)));
                                emitter.onComplete();
                            }
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> baseActivity.showLoadingDialog("搜索文件中"))
                        .doFinally(() -> baseActivity.hideLoadingDialog())
                        .subscribe(fileConsumer, throwable -> ToastUtils.showShort("搜索文件异常"));
            }
        });
    }
}
