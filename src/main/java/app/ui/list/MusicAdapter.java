/*
 * Shows a list of Track objects as cards with title and duration, and wires each card to a
 * MusicClickListener that carries the card's adapter position. The listener reads musicList and
 * context back from this adapter, so both fields must stay set for clicks to work.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import app.model.Track;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    public List<Track> musicList;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull MusicAdapter.MusicViewHolder holder, int position) {

        Track musicFile = musicList.get(position);
        holder.title.setText(musicFile.title);
        holder.duration.setText(musicFile.duration);
        // The position is passed instead of the Track, because the listener hands the whole list
        // to the player and the position picks the track within it.
        holder.card.setOnClickListener(new MusicClickListener(this, position));
    }

    @Override
    public MusicAdapter.MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_single_item, parent, false);
        return new MusicAdapter.MusicViewHolder(view);
    }

    public MusicAdapter(Context ctx, List<Track> musicList) {

        context = ctx;
        this.musicList = musicList;

    }

    @Override
    public int getItemCount() {
        // The size of musicList sets how many cards RecyclerView requests; an empty list shows
        // none.
        return musicList.size();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView duration;
        public CardView card;

        public MusicViewHolder(@NonNull View view) {
            super(view);

            // Views are looked up once per holder and then reused on every bind.
            title = view.findViewById(R.id.audio_title);
            duration = view.findViewById(R.id.audio_duration);
            card = view.findViewById(R.id.audio_card);

        }
    }
}
