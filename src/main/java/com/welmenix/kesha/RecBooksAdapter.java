/*
 * Shows a list of books, one card from rec_books_layout each, with the description rendered as
 * HTML and the cover loaded by Glide from the image URL. Books come in through setContent, which
 * must run before the list is shown. Tapping a card stores that book's nav value in the static
 * field nav and starts MainActivity. The choice travels in this shared static field, not in the
 * Intent.
 */
package com.welmenix.kesha;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class RecBooksAdapter extends RecyclerView.Adapter<RecBooksAdapter.ViewHolder>  {

    private Context context;
    private ArrayList<Model> content;
    /**
     * Static, so one value is shared by every instance for the life of the process; taps here and
     * in RecBooksDialogAdapter write it, and it stays null until the first tap.
     */
    protected static String nav;


    public RecBooksAdapter(Context context) {
        this.context = context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_books_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The text is parsed as HTML, so tags in the description show as formatting rather than as
        // literal text.
        holder.bookDescript.setText(Html.fromHtml(content.get(position).getBookDescript()));

        // Glide ties the load to the view's context and loads into the recycled ImageView,
        // replacing any earlier request for that view.
        Glide.with(holder.imageView.getContext())
                .load(content.get(position).getBookImgUrl())
                .into(holder.imageView);


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), MainActivity.class);
                // Set before startActivity so the value is already in place when MainActivity
                // starts.
                nav=content.get(position).getNav();
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    public void setContent(ArrayList<Model> content){
        this.content=content;
        notifyDataSetChanged();
    }

    /**
     * Static nested, since it needs nothing from the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView bookDescript;
        private ImageView imageView;
        private MaterialCardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cardView_recy_books);
            imageView=itemView.findViewById(R.id.bookImg);
            bookDescript=itemView.findViewById(R.id.bookDescript);


        }
    }
}
