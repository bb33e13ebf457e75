/*
 * Lists the app languages, each with a name, an icon and a background that marks the chosen one. A
 * tap first reports the language to the listener. It then sets the choose flag on the tapped entry
 * alone, clearing it on all others, and redraws every row. The Language objects in the caller's
 * list are changed in place, so the caller sees the new choice too.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.binding.ItemLanguageFirstOpenAppBinding;
import com.brisario.musicvideo.photovideomaker.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>{

    private final List<Language> languages;
    private final Context context;

    private final OnLanguageSelectListener listener;
    public interface OnLanguageSelectListener{
        void onLanguageSelected(Language language);
    }
    public LanguageAdapter(Context context, List<Language> list, OnLanguageSelectListener onLanguageSelectListener){
        this.context = context;
        languages = list;
        listener = onLanguageSelectListener;
    }
    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(ItemLanguageFirstOpenAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Language language = languages.get(position);
        holder.binding.title.setText(language.getName());
        // getIdIcon must return a drawable resource id; AppCompatResources also loads vector
        // drawables on older platforms.
        holder.binding.playIcon.setImageDrawable(AppCompatResources.getDrawable(context,language.getIdIcon()));
        // The choose flag, set by onLanguageClicked, alone decides which background a row gets.
        if (language.isChoose()) {
            holder.binding.thumbnail.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_choose_language));
        }else {
            holder.binding.thumbnail.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bg_language));
        }
        // Captures the bind-time position, which stays valid because this adapter never adds or
        // removes entries.
        holder.itemView.setOnClickListener(view -> onLanguageClicked(language, position, view));
    }

    private void onLanguageClicked(Language language, int position, View view) {
        listener.onLanguageSelected(language);
        for (int i=0;i<languages.size();i++){
            // e.g. tapping row 2 of 4 leaves the flags false, false, true, false.
            languages.get(i).setChoose(i==position);
        }
        // A full refresh is needed because the previously chosen row's index is not tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        ItemLanguageFirstOpenAppBinding binding;
        public LanguageViewHolder(ItemLanguageFirstOpenAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
