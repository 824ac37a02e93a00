// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: one update check with its workers, strategy, notifiers and callbacks.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.callback.CheckCallback;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.TopActivity;

import java.io.File;

/**
 * check(): the CheckWorker fetches UpdateConfig's url on a background thread and the UpdateParser
 * reads it; on the main thread the CheckCallback hears the result, then the UpdateStrategy decides
 * whether the CheckNotifier prompts on the activity in front or the download starts at once. The
 * download runs the DownloadWorker on a background thread, reports to the DownloadCallback and to
 * the DownloadNotifier's callback, and opens the installer when the strategy asks for it.
 */
public class UpdateBuilder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Class<? extends CheckWorker> checkWorker;
    private Class<? extends DownloadWorker> downloadWorker;
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private UpdateStrategy updateStrategy;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;
    private DownloadCallback notifierCallback;

    public static UpdateBuilder create() {
        TopActivity.init();
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    /** Starts the check; everything after it happens asynchronously. */
    public void check() {
        checkCallback.onCheckStart();
        CheckWorker worker;
        try {
            worker = checkWorker.newInstance();
        } catch (Exception e) {
            checkError(e);
            return;
        }
        worker.setUp(this, UpdateConfig.getConfig().getUrl());
        new Thread(worker, "update-check").start();
    }

    /** Called by the CheckWorker with the parsed update (null: none). */
    public void checkResult(final Update update) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (update == null) {
                    checkCallback.noUpdate();
                    return;
                }
                checkCallback.hasUpdate(update);
                if (!updateStrategy.isShowUpdateDialog(update)) {
                    download(update);
                    return;
                }
                Activity activity = TopActivity.get();
                if (activity == null) {
                    checkCallback.onCheckError(new IllegalStateException("no activity to show the update on"));
                    return;
                }
                checkNotifier.setBuilder(UpdateBuilder.this);
                checkNotifier.setUpdate(update);
                Dialog dialog = checkNotifier.create(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    /** Called by the CheckWorker when fetching or parsing failed. */
    public void checkError(final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                checkCallback.onCheckError(t);
            }
        });
    }

    /** Called by the CheckNotifier when the user declines. */
    public void userCancel() {
        checkCallback.onUserCancel();
    }

    /** Downloads the update's file with the DownloadWorker into the app's external files. */
    public void download(Update update) {
        Context context = TopActivity.getApplication();
        downloadCallback.onDownloadStart();
        notifierCallback = null;
        if (updateStrategy.isShowDownloadDialog()) {
            notifierCallback = downloadNotifier.create(update, TopActivity.get());
        }
        if (notifierCallback != null) {
            notifierCallback.onDownloadStart();
        }
        DownloadWorker worker;
        try {
            worker = downloadWorker.newInstance();
        } catch (Exception e) {
            downloadError(e);
            return;
        }
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "update");
        }
        dir.mkdirs();
        File target = new File(dir, "update_" + update.getVersionCode() + ".apk");
        worker.setUp(this, update.getUpdateUrl(), target);
        new Thread(worker, "update-download").start();
    }

    /** Called by the DownloadWorker. */
    public void downloadProgress(final long current, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallback.onDownloadProgress(current, total);
                if (notifierCallback != null) {
                    notifierCallback.onDownloadProgress(current, total);
                }
            }
        });
    }

    /** Called by the DownloadWorker; opens the installer when the strategy auto-installs. */
    public void downloadComplete(final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallback.onDownloadComplete(file);
                if (notifierCallback != null) {
                    notifierCallback.onDownloadComplete(file);
                }
                if (updateStrategy.isAutoInstall()) {
                    install(TopActivity.getApplication(), file);
                }
            }
        });
    }

    /** Called by the DownloadWorker when the download failed. */
    public void downloadError(final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallback.onDownloadError(t);
                if (notifierCallback != null) {
                    notifierCallback.onDownloadError(t);
                }
            }
        });
    }

    /** Opens the package installer on the file, shared through the app's FileProvider if it has one. */
    private static void install(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String authority = fileProviderAuthority(context);
        if (authority != null) {
            uri = FileProvider.getUriForFile(context, authority, file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static String fileProviderAuthority(Context context) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return provider.authority;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
