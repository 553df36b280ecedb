/*
 * Opens the VideosList screen for one folder. The folder's value, which FoldersFragment filled
 * with the full directory path, is passed under the "folder_path" extra.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import app.model.NameValue;

import com.zenlavex.VideosList;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final NameValue folder;

    public FolderClickListener(FolderAdapter adapter, NameValue folder){
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideosList.class);
        intent.putExtra("folder_path", folder.value);
        // The NEW_TASK flag lets startActivity succeed even when the adapter's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
