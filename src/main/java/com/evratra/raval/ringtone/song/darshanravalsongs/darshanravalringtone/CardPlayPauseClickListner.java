package com.evratra.raval.ringtone.song.darshanravalsongs.darshanravalringtone;

// Called when a card's play/pause button is tapped, after its playing flag was flipped.
public interface CardPlayPauseClickListner {
    void cardPlayPauseClickListner(MenuModel menuModel);
}
