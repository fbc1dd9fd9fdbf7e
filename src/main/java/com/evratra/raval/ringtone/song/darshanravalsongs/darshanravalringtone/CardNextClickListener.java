package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

// Called when a card's next button is tapped.
public interface CardNextClickListener {
    void cardNextClickListener(MenuModel menuModel);
}
