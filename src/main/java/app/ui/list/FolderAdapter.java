/*
 * Shows each NameValue folder as a card with its name, and gives every bound card a
 * FolderClickListener that opens the video list for that folder. The list comes from
 * FoldersFragment by reference and is read by position. context is kept so the listener can start
 * an activity from it.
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

import app.model.NameValue;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public List<NameValue> folders;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull FolderAdapter.FolderViewHolder holder, int position) {

        NameValue folder = folders.get(position);

        holder.title.setText(folder.name);
        // A fresh listener is made on every bind, so a recycled card always opens the folder it
        // currently shows.
        holder.card.setOnClickListener(new FolderClickListener(this, folder));
    }

    @Override
    public FolderAdapter.FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_layout, parent, false);
        return new FolderAdapter.FolderViewHolder(view);
    }

    public FolderAdapter(Context ctx, List<NameValue> folders) {

        context = ctx;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        // The size of the shared list sets how many cards RecyclerView requests; an empty list
        // shows none.
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CardView card;

        public FolderViewHolder(@NonNull View view) {
            super(view);

            title = view.findViewById(R.id.folder_title);
            // Views are looked up once per holder and then reused on every bind.
            card = view.findViewById(R.id.folder_card);
        }
    }
}
