/*
 * Binds a list of ConsultantsObject entries to rows of a ListView. Each row shows name, position,
 * email, phone and a picture read from the app's assets. Rows are recycled through a ViewHolder
 * kept in each view's tag. Each bind attaches new click listeners: tapping the email offers a
 * chooser for a mailto message, and tapping the phone opens the dialer with that number.
 */
package rs.bayer.agrarweather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import rs.bayer.agrarweather.weather.on.demand.soap.ConsultantsObject;

public class ConsultantsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list is held by reference, so count and row contents reflect it at the time getView
	 * runs.
	 */
	private ArrayList<ConsultantsObject> consultantsObjects;
	private LayoutInflater inflater = null;

    public ConsultantsAdapter(Context context, ArrayList<ConsultantsObject> consultantsObjects) {
        this.context = context;
        this.consultantsObjects = consultantsObjects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return consultantsObjects.size();
    }

    /**
     * Returns the position itself rather than the entry; callers that need the data must index the
     * list directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder{
        public TextView tName,tPosition,tMail,tPhone;
        public ImageView iImage;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A row is inflated only when the list has no recycled view to offer; a recycled view
        // already carries its holder in its tag.
        if(convertView==null){
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.custom_cons_text_item, null);
            holder.tName = (TextView) vi.findViewById(R.id.textName);
            holder.tPosition = (TextView) vi.findViewById(R.id.textPosition);
            holder.tPhone = (TextView) vi.findViewById(R.id.textPhone1);
            holder.tMail = (TextView) vi.findViewById(R.id.textMail1);
            holder.iImage=(ImageView)vi.findViewById(R.id.imagePicture);

            vi.setTag(holder);
        }
        else 
            holder=(ViewHolder)vi.getTag();

        holder.tName.setText(consultantsObjects.get(position).getName());
        holder.tPosition.setText(consultantsObjects.get(position).getPosition());
        holder.tMail.setText(consultantsObjects.get(position).getEmail());
        holder.tPhone.setText(consultantsObjects.get(position).getPhone());
        // The picture field is treated as an asset path; try-with-resources closes the stream, and
        // a failure to open or read it leaves the image view unchanged.
        try (InputStream picture = context.getAssets().open(consultantsObjects.get(position).getPicture())) {
            Drawable d = Drawable.createFromStream(picture, null);
            holder.iImage.setImageDrawable(d);
        } catch (IOException ex) {}
    

        // Listeners are replaced on every bind, so a recycled row acts on its current position and
        // not on the one it was first created for.
        holder.tMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto address limits the choice to email apps, and the
                // chooser title comes from a string resource.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",consultantsObjects.get(position).getEmail(), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.ab_contact_onclick_posaljite_email_)));
            }
        });
        holder.tPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:"+consultantsObjects.get(position).getPhone()));
                context.startActivity(phoneIntent);
            }
        });


        return vi;
    }
}
