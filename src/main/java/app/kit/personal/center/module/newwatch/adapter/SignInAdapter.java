/*
 * RecyclerView adapter that shows each string of the given list as one TextView row inflated from
 * item_sign_in.
 */
package app.kit.personal.center.module.newwatch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.kit.personal.center.R;

import java.util.List;

/**
 * One row per sign-in text of the new-watch screen.
 */
public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.TextHolder> {

    public final Context context;
    /**
     * The list is stored by reference and not copied; after changing it, the caller must notify
     * the adapter.
     */
    public final List<String> texts;

    public SignInAdapter(Context context, List<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, or this cast throws ClassCastException.
        return new TextHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        holder.text.setText(texts.get(position));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
