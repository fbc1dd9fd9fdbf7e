/*
 * Binds a list of MenuModel entries to RecyclerView cards and forwards button taps to two
 * listeners set by the owner. On each bind, a card takes its model's color, title and duration,
 * and the play/pause icon follows the model's playing flag. A play/pause tap first flips that flag
 * on the model and then hands the model to the play/pause listener, which has to rebind the card
 * for the icon to change. A next tap hands the model over unchanged. Both listeners must be set
 * before any tap, because the click handlers call them directly.
 */
package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each MenuModel as a card in its color, with its title, its duration, a play/pause button
 * that shows pause while the card plays, and a next button.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so the caller's later changes to the list show only
     * after the adapter is notified.
     */
    private ArrayList<MenuModel> arrayList_menuModelList;
    private CardPlayPauseClickListner cardPlayPauseClickListner;
    private CardNextClickListener cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> arrayList_menuModelList) {
        this.context = context;
        this.arrayList_menuModelList = arrayList_menuModelList;
    }

    public void setCardPlayPauseClickListner(CardPlayPauseClickListner cardPlayPauseClickListner) {
        this.cardPlayPauseClickListner = cardPlayPauseClickListner;
    }

    public void setCardNextClickListener(CardNextClickListener cardNextClickListener) {
        this.cardNextClickListener = cardNextClickListener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // The model is captured by the click handlers below. A rebind to another position installs
        // new handlers, so a tap acts on the model the card currently shows.
        final MenuModel menuModel = arrayList_menuModelList.get(position);
        holder.itemView.setBackgroundColor(menuModel.getColor());
        holder.textView_title.setText(menuModel.getTitle());
        holder.textView_duration.setText(menuModel.getDuration());
        holder.imageButton_playPause.setImageResource(menuModel.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);

        holder.imageButton_playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // state: true means this card has just asked to play.
                menuModel.setisPlaying(!menuModel.isPlaying());
                cardPlayPauseClickListner.cardPlayPauseClickListner(menuModel);
            }
        });

        holder.imageButton_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNextClickListener.cardNextClickListener(menuModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList_menuModelList.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView textView_title;
        TextView textView_duration;
        ImageButton imageButton_playPause;
        ImageButton imageButton_next;

        MenuViewHolder(View itemView) {
            super(itemView);
            textView_title = itemView.findViewById(R.id.idTitle);
            textView_duration = itemView.findViewById(R.id.idDuration);
            imageButton_playPause = itemView.findViewById(R.id.idPlayPause);
            imageButton_next = itemView.findViewById(R.id.idNext);
        }
    }
}
