/*
 * Builds the list of distinct folders that hold videos. It reads every video's file path from the
 * MediaStore, cuts each path back to its parent directory, then removes duplicates and sorts the
 * result. Each folder becomes a NameValue pair of folder name and full path, which is handed to a
 * FolderAdapter. All of this runs synchronously inside onCreateView, so the query repeats each
 * time the view is created. folderPaths gets one entry per video and may hold repeats, while
 * folders gets one entry per distinct directory.
 */
package app.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import app.model.NameValue;
import app.ui.list.FolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FoldersFragment extends Fragment {

    public RecyclerView recyclerView;
    public FolderAdapter adapter;
    public List<NameValue> folders;
    public List<String> folderPaths;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_videos_list, container, false);
        folders = new ArrayList<>();
        folderPaths = new ArrayList<>();
        recyclerView = view.findViewById(R.id.videoRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        try {
            // Only DATA is read below; it holds the absolute path of the video file.
            String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    String path;

                    int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                    do {

                        boolean endsWithSlash = false;
                        // Extract all file's path, including the files in subfolders
                        path = cursor.getString(pathColumn);
                        // A trailing separator moves the search start back one character past it.
                        // For "/a/b/" the search starts at index 3, finds the "/" at index 2, and
                        // yields "/a". A normal path such as "/storage/0/Movies/clip.mp4" yields
                        // "/storage/0/Movies".
                        if (path.endsWith(File.separator)) {
                            endsWithSlash = true;
                        }
                        //Get the current folder path by the last index of File.separatorChar
                        path = path.substring(0,
                                path.lastIndexOf(File.separatorChar, endsWithSlash ? path.length() - 2 : path.length() - 1));

                        // One entry is added per video, so a folder holding three videos appears
                        // here three times until the set below collapses them.
                        folderPaths.add(path);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        } catch (Exception e) {
            // On any failure the stack trace is printed and the list is built from whatever paths
            // were gathered so far, which may be none, giving an empty screen.
            e.printStackTrace();
        }

        // Remove the duplicates
        List<String> newPathList = new ArrayList<>(new HashSet<>(folderPaths));
        //Sort Alphabetically
        Collections.sort(newPathList);

        //Add the info to the folders list.
        for (int i = 0; i < newPathList.size(); i++) {
            // The title is the text after the last "/", so "/storage/0/Movies" gives "Movies". A
            // path with no "/" keeps its whole text, because lastIndexOf returns -1 and the
            // substring starts at 0.
            String title = newPathList.get(i).substring(newPathList.get(i).lastIndexOf("/") + 1);
            NameValue folder = new NameValue(title, newPathList.get(i));

            // The paths were sorted before this loop, so folders follows case-sensitive String
            // order, in which "Zoo" comes before "apps".
            folders.add(folder);
        }
        // The adapter stores this same list object rather than a copy.
        adapter = new FolderAdapter(getActivity(), folders);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;

    }
}
