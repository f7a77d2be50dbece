/*
 * Shows a list of page entries, one card per Model, inflated from rec_layout with its title, date
 * and page number. The list comes in through setRecy_contents, which replaces it whole and redraws
 * every row. getItemCount and binding read the list directly, so it must be set before the
 * RecyclerView asks for items. Tapping a card opens DetailActivity with the entry's four values as
 * Intent extras.
 */
package com.welmenix.kesha;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class RecAdapter  extends RecyclerView.Adapter<RecAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setRecy_contents runs; the adapter keeps the caller's list object, so later edits
     * to it appear only after another notify.
     */
    private ArrayList<Model> recy_contents;


    public RecAdapter(Context context) {
        this.context = context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent keeps the root's layout params from rec_layout; false leaves adding the row to
        // the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The click listener set below captures this position, so it reads the index the row had
        // when it was bound.
        holder.title.setText(recy_contents.get(position).getTitle());
        holder.date.setText(recy_contents.get(position).getDate());
        holder.page_no.setText(recy_contents.get(position).getPage_no());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(v.getContext(), DetailActivity.class);
                // DetailActivity must read these same keys, including "pdf" for the page detail.
                intent.putExtra("title", recy_contents.get(position).getTitle());
                intent.putExtra("date", recy_contents.get(position).getDate());
                intent.putExtra("pdf", recy_contents.get(position).getPage_detail());
                intent.putExtra("page_no", recy_contents.get(position).getPage_no());
                // Starts from the context given to the constructor, not from the clicked view's
                // context.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        return recy_contents.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and no per-item change events are sent.
     */
    public void setRecy_contents(ArrayList<Model> recy_contents){
        this.recy_contents=recy_contents;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four views once per inflated row, so binding only sets text and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView title, date, page_no;
        MaterialCardView cardView;


        public ViewHolder(@NonNull View view) {
            super(view);

            title=view.findViewById(R.id.title_recy);
            date=view.findViewById(R.id.date_recy);
            page_no=view.findViewById(R.id.page_no_recy);
            cardView=view.findViewById(R.id.cardView_recy);



        }
    }
}
