/*
 * An ArrayAdapter of genre names in which each row shows the name and an icon. The icon is visible
 * only when the row's position is in position_holder. Rows reuse convertView with a ViewHolder
 * tag, so findViewById runs only when a row is first inflated. position_holder is read on every
 * getView call, so changes to it show the next time rows are drawn.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.SongGenreBinding;

import java.util.ArrayList;

//Custom adapter class showing genres from a list and marking the selected ones
public class FilterSongsAdapter extends ArrayAdapter<String> {
    private Context c;
    ArrayList<String> genres;
    SongGenreBinding binding;
    public static class ViewHolder {
        TextView text1;
        ImageView selected_genres;
    }
    LayoutInflater inflater;

    String[] names = new String[0];
    /**
     * Replaced by the constructor argument. The caller keeps ownership of this list, and the
     * positions it holds mark the selected rows.
     */
    ArrayList<Integer> position_holder = new ArrayList<Integer>();
    ArrayList<Integer> reference = new ArrayList<Integer>();

    public FilterSongsAdapter(Context context,  ArrayList<String> genres,  SongGenreBinding binding,  ArrayList<Integer> position_holder) {
        super(context,  R.layout.genre_list_text, genres);
        c = context;
        this.genres = genres;
        this.binding = binding;
        this.position_holder = position_holder;
    }

    @Override
    public  View getView(final  int position,  View convertView,  ViewGroup parent) {

        ViewHolder holder;
        if( convertView == null){
            holder = new ViewHolder();
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, and its ViewHolder is stored as the tag so later
            // calls with this view skip the lookups.
            convertView = inflater.from(c).inflate(R.layout.genre_list_text, null);

            holder.selected_genres = (ImageView) convertView.findViewById(R.id.selected_genre);
            holder.text1 = (TextView)  convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)  convertView.getTag();
        }

        // Copies the whole genre list into an array on every call in order to read one name;
        // position indexes genres directly.
        names = genres.toArray(new String[0]);
        holder.text1.setText(names[position]);

        if(position_holder.contains(position)){
            holder.selected_genres.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout for rows that are not
            // selected.
            holder.selected_genres.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }
}
