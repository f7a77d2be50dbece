/*
 * Shows the same kind of book list as RecBooksAdapter, but each card is inflated from
 * rec_books_layout2, with the HTML description and a Glide-loaded cover. Books come in through
 * setBooksList, which must run before the list is shown. A tap writes the chosen book's nav value
 * into RecBooksAdapter.nav, the same static field the other book list writes, and then starts
 * MainActivity. Both lists therefore hand their choice to MainActivity in the same way.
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

public class RecBooksDialogAdapter extends RecyclerView.Adapter<RecBooksDialogAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setBooksList runs; getItemCount and binding read it directly.
     */
    private ArrayList<Model> booksList;
    /**
     * Static; a tap here sets RecBooksAdapter.nav instead, the field that MainActivity and
     * Base_josh's menu read, so this one is not written.
     */
    protected static String nav;

    public RecBooksDialogAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecBooksDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_books_layout2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecBooksDialogAdapter.ViewHolder holder, int position) {

        // Description text is parsed as HTML, the same as in RecBooksAdapter.
        holder.bookDescript.setText(Html.fromHtml(booksList.get(position).getBookDescript()));

        Glide.with(holder.imageView.getContext())
                .load(booksList.get(position).getBookImgUrl())
                .into(holder.imageView);


        // The listener captures this bind's position, so it reads the book at the index the row
        // had when bound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), MainActivity.class);
                // Assigned before startActivity so the new activity sees this book's value.
                RecBooksAdapter.nav=booksList.get(position).getNav();
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return booksList.size();
    }

    /**
     * Replaces the whole list and rebinds every visible row through notifyDataSetChanged.
     */
    public void setBooksList(ArrayList<Model> booksList){
        this.booksList=booksList;
        notifyDataSetChanged();
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter. It looks up the same view
     * IDs as RecBooksAdapter's holder, so rec_books_layout2 must define cardView_recy_books,
     * bookImg and bookDescript.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
