/*
 * Lets the user pick a music track from the device, optionally trim it, and returns the result to
 * the caller. onCreate loads MediaStore audio through an RxJava Single into audioList and wires
 * search filtering, which swaps shownList between audioList and a filtered copy. Tapping a row
 * runs selectAudio, which prepares a new MediaPlayer and opens the trim dialog. The range bar sets
 * trimStart and trimEnd in milliseconds, and the play button previews that range. Confirming trims
 * with FFmpeg into the cache folder, and onTrimResult stores the output path on
 * VideoEditorActivity.musicFilePath and finishes with RESULT_OK.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.adapter.AudioAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.model.ModelAudio;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.jaygoo.widget.RangeSeekBar;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MusicSelectActivity extends BaseActivity {
    RecyclerView recyclerView;
    AudioAdapter audioAdapter;
    ArrayList<ModelAudio> audioList = new ArrayList<>();
    /**
     * The list the adapter shows (audioList, or the search result); rows are picked from it.
     */
    ArrayList<ModelAudio> shownList = audioList;
    private EditText searchEditText;
    private ImageView backButton;
    private View emptyView;
    Dialog trimDialog;
    RangeSeekBar rangeSeekBar;
    TextView titleText;
    TextView durationText;
    ImageView playButton;
    AppCompatImageView closeButton;
    CardView trimButton;
    MediaPlayer mediaPlayer;
    /**
     * Selected range in milliseconds. Both are reset to 0 and the full duration by selectAudio,
     * and changed only by user drags in onRangeChanged.
     */
    int trimStart = 0;
    int trimEnd = 0;
    Handler handler;
    FrameLayout loadingLayout;
    /**
     * Recreated on each play press. The handler uses it to poll playback every 500 ms, and it is
     * removed on pause, on a new selection and in onDestroy.
     */
    Runnable progressRunnable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_select);
        initViews();
        backButton.setOnClickListener(this::onBackClick);
        initTrimDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        audioAdapter = new AudioAdapter(this, audioList);
        recyclerView.setAdapter(audioAdapter);
        // The list loads off the click path. The onSubscribe callback shows the loading layer, and
        // success refills audioList in place because the adapter holds that same list.
        loadAudioList().subscribe(new SingleObserver<ArrayList<ModelAudio>>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ArrayList<ModelAudio> modelAudios) {
                loadingLayout.setVisibility(View.GONE);
                audioList.clear();
                audioList.addAll(modelAudios);
                audioAdapter.notifyDataSetChanged();
                if (audioList == null || audioList.size() == 0) {
                    // Show a message that there are no audio files.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs only for non-empty text. Clearing the box shows the full list
                // again.
                if (!s.toString().isEmpty()) {
                    filterAudios(s.toString().toLowerCase());
                } else {
                    shownList = audioList;
                    audioAdapter.setAudios(audioList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Bound to the main looper, so the progress runnable runs on the UI thread, where it
        // updates views.
        handler = new Handler(getMainLooper());
        audioAdapter.setListener(this::selectAudio);

    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Pauses only when playing and resets the button icon. It is shared by onStop, dialog
     * dismissal and the close button.
     */
    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play);
        }
    }


    /**
     * Builds the trim dialog once, full-screen on a transparent background. Its views stay bound
     * to these fields across selections, and only the per-track listeners are set later in
     * setupTrimListeners.
     */
    private void initTrimDialog() {
        trimDialog = new Dialog(this);
        trimDialog.setContentView(R.layout.dialog_trun_audio);
        trimDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = trimDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogAnimEnterExit;
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        rangeSeekBar = trimDialog.findViewById(R.id.timmingSeekBar);
        titleText = trimDialog.findViewById(R.id.title);
        durationText = trimDialog.findViewById(R.id.audioDuration);
        durationText.setText("00:00");

        playButton = trimDialog.findViewById(R.id.btnPlay);
        closeButton = trimDialog.findViewById(R.id.ic_close);
        trimButton = trimDialog.findViewById(R.id.trimBtn);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause);
                        progressRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer.isPlaying()) {
                                    durationText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                                }
                                // Once the position passes trimEnd, playback stops and rewinds to
                                // trimStart so that the next play starts at the range start. With
                                // a 500 ms poll it can overrun by up to that much; with trimEnd
                                // 10000, a check at 10200 pauses it there.
                                if (mediaPlayer.getCurrentPosition() > trimEnd) {
                                    mediaPlayer.pause();
                                    playButton.setImageResource(R.drawable.ic_play);
                                    handler.removeCallbacks(progressRunnable);
                                    mediaPlayer.seekTo(trimStart);

                                } else {
                                    handler.postDelayed(this, 500);
                                }

                            }
                        };
                        handler.postDelayed(progressRunnable, 500);
                    } else {
                        handler.removeCallbacks(progressRunnable);
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play);

                    }
                }
            }
        });
    }

    /**
     * Called after each selection, so the trim button captures the current row position and the
     * trim uses the track that was last picked.
     */
    private void setupTrimListeners(int pos) {
        closeButton.setOnClickListener(this::closeDialog);
        trimButton.setOnClickListener(view -> trimAudio(pos, view));
        trimDialog.setOnDismissListener(this::onDialogDismiss);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        pausePlayback();

    }

    private void closeDialog(View view) {
        trimDialog.dismiss();
        pausePlayback();
    }


    /**
     * Rejects a range of 1 ms or less. Otherwise, start and length are converted to seconds. For
     * example, trimStart 2500 and trimEnd 10000 give a length of 7500, so the start becomes 2 by
     * integer division and the length becomes round(7.5) = 8.
     */
    private void trimAudio(int pos, View view) {

        int totalDuration = trimEnd - trimStart;
        mediaPlayer.pause();
        if (totalDuration <= 1) {
            Toast.makeText(this, R.string.trim_duration_error_msg, Toast.LENGTH_SHORT).show();
        } else {
            trimDialog.dismiss();
            // Output goes to a hidden folder under the app cache, and the timestamp in the name
            // keeps successive trims from overwriting each other.
            String dirName = getCacheDir() + "/.tempSound";
            String outputFilePath = dirName + "/trimmedAudio" + System.currentTimeMillis() + ".mp3";
            File dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The Uri was made from the DATA file, so getPath gives that file path back.
            String audio = shownList.get(pos).getAudioUri().getPath();
            executeTrim(audio, trimStart / 1000, Math.round(totalDuration / 1000.0f), outputFilePath);
        }

    }


    private void onBackClick(View view) {
        setResult(RESULT_CANCELED);
        onBackPressed();

    }

    /**
     * Resets the range to the whole track. Tracks shorter than 3000 ms get a disabled seek bar, so
     * they can only be used at full length. A new MediaPlayer is created for every selection and
     * the previous one is released. A track that fails to prepare shows the trim error toast and
     * opens no dialog.
     */
    private void selectAudio(int pos, View v) {
        // The old player is stopped and its progress callback removed before release, so the
        // runnable never touches a released player.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play);
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.release();
        }
        titleText.setText(shownList.get(pos).getAudioTitle());
        durationText.setText(formatTime(Long.parseLong(shownList.get(pos).getAudioDuration())));
        rangeSeekBar.setProgressDescription("0");
        rangeSeekBar.u(0, Float.parseFloat(shownList.get(pos).getAudioDuration()));
        rangeSeekBar.w(0, Float.parseFloat(shownList.get(pos).getAudioDuration()));
        // Durations are stored as strings of milliseconds and parsed here; a 2500 ms track, for
        // example, is shown with the range bar disabled.
        if (Long.parseLong(shownList.get(pos).getAudioDuration()) < 3000) {
            rangeSeekBar.setEnabled(false);
        } else {
            rangeSeekBar.setEnabled(true);
        }
        trimStart = 0;
        trimEnd = Integer.parseInt(shownList.get(pos).getAudioDuration());
        // The listener is set again on each selection, which keeps it pointing at the current
        // mediaPlayer.
        rangeSeekBar.setOnRangeChangedListener((view, leftValue, rightValue, isFromUser) -> onRangeChanged(view, leftValue, rightValue, isFromUser));


        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, shownList.get(pos).getAudioUri());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(this, R.string.error_trim_audio, Toast.LENGTH_SHORT).show();
            return;
        }

        trimDialog.show();
        setupTrimListeners(pos);
    }

    /**
     * Only user drags count. Values are milliseconds, and the player seeks to the left handle so
     * that playback previews from the new start.
     */
    private void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        if (isFromUser) {
            mediaPlayer.seekTo((int) leftValue);
            trimStart = (int) leftValue;
            trimEnd = (int) rightValue;
            rangeSeekBar.setLeftProgressDescription(formatTime(trimStart));
            rangeSeekBar.setRightProgressDescription(formatTime(trimEnd));
            durationText.setText(formatTime((long) leftValue));
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hour field when it is
     * zero. For example, 3725000 gives "01:02:05" and 65000 gives "01:05".
     */
    public String formatTime(long millis) {
        int milliseconds = (int) millis;
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds %= 60;
        minutes %= 60;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }


    /**
     * The Single runs queryAudioFiles when subscribed and hands its list or its exception to the
     * observer in onCreate.
     */
    public Single<ArrayList<ModelAudio>> loadAudioList() {
        return Single.fromCallable(this::queryAudioFiles);
    }

    private ArrayList queryAudioFiles() throws Exception {
        ArrayList<ModelAudio> audioFiles = new ArrayList<>();
        // Only rows flagged as music are requested, newest first.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)); // duration in milliseconds
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)); // path to the audio file

                File file = new File(path);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The extension is the text after the last dot, in lower case, so "Song.MP3"
                // yields "mp3". A name with no dot yields the whole name.
                String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                ModelAudio audio = new ModelAudio();
                audio.setAudioTitle(title);
                audio.setAudioArtist(artist);
                audio.setAudioUri(Uri.fromFile(file));
                audio.setAudioDuration(String.valueOf(duration));
                // A ModelAudio is built for every row, but only tracks longer than one second
                // whose extension maps to audio/mpeg are kept.
                if (duration > 1000 && "audio/mpeg".equals(mime.getMimeTypeFromExtension(ext))) {
                    audioFiles.add(audio);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return audioFiles;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.feedsRecyclerView);
        searchEditText = findViewById(R.id.editTextSearch);
        backButton = findViewById(R.id.back_btn);
        emptyView = findViewById(R.id.emptyView);
        loadingLayout = findViewById(R.id.audiosLoading);
    }

    /**
     * Case-insensitive substring match on the title; the caller has already lowercased the query.
     * shownList is switched too, so adapter positions index the filtered list.
     */
    private void filterAudios(String query) {
        ArrayList<ModelAudio> filteredList = new ArrayList<>();
        for (ModelAudio audio : audioList) {
            if (audio.getAudioTitle().toLowerCase().contains(query)) {
                filteredList.add(audio);
            }
        }
        shownList = filteredList;
        audioAdapter.setAudios(filteredList);
    }

    public void executeTrim(String audioInput, int startTimeSec, int totalTimeSec, String audioOutput) {
        loadingLayout.setVisibility(View.VISIBLE);
        // atrim cuts from the start second to start plus length, and asetpts resets timestamps so
        // the output begins at zero. -t caps the length. With start 2 and length 8, the filter is
        // atrim=start=2:end=10 and the output runs 8 seconds.
        String[] command = {
                "-i",
                audioInput,
                "-filter_complex",
                "[0:a]atrim=start=" + startTimeSec + ":end=" + (startTimeSec + totalTimeSec) + ",asetpts=PTS-STARTPTS[audio]",
                "-map",
                "[audio]",
                "-t", String.valueOf(totalTimeSec),
                "-codec:v", "copy",
                audioOutput
        };
        Log.d("ParsingErrorCheck", "" + Arrays.asList(command));
        // The command runs asynchronously, and its return code goes to onTrimResult. The loading
        // layer shown above stays up until that result is handled.
        FFmpeg.executeAsync(command, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                onTrimResult(audioOutput, executionId, returnCode);
            }
        });
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                Log.d("FFMPEG", "apply: " + statistics);
            }
        });
    }

    /**
     * Return code 0 means success: the trimmed file path is handed to VideoEditorActivity through
     * its static field, and this screen closes with RESULT_OK. Code 1 hides the loader and shows a
     * toast. Other codes change nothing here.
     */
    private void onTrimResult(String audioOutput, long executionId, int returnCode) {
        if (returnCode == 0) {
            loadingLayout.setVisibility(View.GONE);
            VideoEditorActivity.musicFilePath = audioOutput;
            setResult(RESULT_OK);
            finish();
        } else if (returnCode == 1) {
            loadingLayout.setVisibility(View.GONE);
            Toast.makeText(MusicSelectActivity.this, 2131886413, Toast.LENGTH_SHORT).show();
        }
    }
}
