/*
 * Binds a list of ModelAudio entries into a RecyclerView. Each row shows the audio title and an
 * image that Glide loads from whatever getAudioArtist returns. A row tap is forwarded to the
 * listener with the row's adapter position and the tapped view. setAudios swaps the whole list and
 * rebinds it.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.model.ModelAudio;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    Context context;
    public OnAudioClickListener listener;
    ArrayList<ModelAudio> audios;

    public AudioAdapter(Context context, ArrayList<ModelAudio> audios) {
        this.context = context;
        this.audios = audios;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        holder.title.setText(audios.get(position).getAudioTitle());
        Glide.with(context)
                .load(audios.get(position).getAudioArtist())
                .into(holder.artistImage);
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView artistImage;

        public AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artistImage = itemView.findViewById(R.id.icon);
            // The click handler is installed once per holder, not on each bind, so it reads the
            // position at tap time through getAdapterPosition instead of capturing a bound index.
            itemView.setOnClickListener(view -> onRowClick(view));

        }

        private void onRowClick(View view) {
            // The listener must be set before any row is tapped, because it is called without a
            // null check. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
            // adapter is mid-update, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_audio, parent, false);
        return new AudioViewHolder(view);
    }

    public void setListener(OnAudioClickListener listener) {
        this.listener = listener;
    }

    public void setAudios(ArrayList<ModelAudio> audios) {
        this.audios = audios;
        // No diff is computed between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts whichever list was last passed to the constructor or setAudios, so that list must
        // not be null.
        return audios.size();
    }

    public interface OnAudioClickListener {
        void onItemClick(int pos, View view);
    }
}
