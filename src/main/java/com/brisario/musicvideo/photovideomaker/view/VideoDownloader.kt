package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.core.content.FileProvider
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

/**
 * Downloads a template's preview video as soon as it is created, then saves it to the device
 * (action 1: the app's public Movies folder, registered with MediaStore) or hands it to a share
 * chooser (action 2). mediaType 1 is a video.
 */
class VideoDownloader(private val activity: Activity, url: String, mediaType: Int, private val action: Int) {

    private val mimeType = if (mediaType == 1) "video/mp4" else "*/*"

    init {
        val fileName = url.substring(url.lastIndexOf('/') + 1).substringBefore('?')
        // A shared video only needs to live until the target app has read it.
        val dir = if (action == ACTION_SAVE) AppUtils.getPublicMoviesDir(activity, "") else File(activity.cacheDir, "preview").path
        PRDownloader.download(url, dir, fileName).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                onDownloaded(File(dir, fileName))
            }

            override fun onError(error: com.downloader.Error?) {
                Toast.makeText(activity, R.string.toast_download_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun onDownloaded(file: File) {
        if (action == ACTION_SAVE) {
            MediaScannerConnection.scanFile(activity, arrayOf(file.path), arrayOf(mimeType), null)
            Toast.makeText(activity, R.string.toast_video_saved, Toast.LENGTH_SHORT).show()
        } else {
            val uri = FileProvider.getUriForFile(activity, "com.brisario.musicvideo.photovideomaker.provider", file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_with)))
        }
    }

    companion object {
        const val ACTION_SAVE = 1
    }
}
