/*
 * List adapter that renders each GATT connection of a list as a card row, showing its name, an
 * icon chosen by device kind, an action icon, a connection status and an optional location. Rows
 * are inflated once and then reused through a holder kept in the view tag. The adapter keeps the
 * caller's list itself rather than a copy, so later changes to that list appear in rows built
 * afterward. Taps on a row's action icon go to the listener given at construction, together with
 * the row position.
 */
package c.c.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bluetooth.connection.GattConnection;
import com.telnemex.remotecontrol.R;

import java.util.List;

public class CardListAdapter extends BaseAdapter { //适配器
    /**
     * Read on every call; a null list makes getCount throw, so a real list must be passed in.
     */
    public List<GattConnection> devices = null; //要显示的列表
    public Context context;
    /**
     * Receives action-icon taps; it must be non-null or a tap throws.
     */
    public OnCardClickListener listener;

    public interface OnCardClickListener {
        //item内按钮点击事件
        void onItemClick(View view, int position);
    }

    //构造方法,包含一个item按钮的监听事件
    public CardListAdapter(Context context, List<GattConnection> list,
                           OnCardClickListener listener) {
        this.context = context;
        this.devices = list;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardListAdapter.CardViewHolder holder;
        // Only a fresh row looks up its child views; a recycled row takes the holder back from its
        // tag.
        if (convertView == null) {
            holder = new CardListAdapter.CardViewHolder();
            // Inflated with no parent, so layout parameters on the row's root element are not
            // applied.
            convertView = View.inflate(context, R.layout.item_device_card,null);   //从layout引入模块
            holder.nameText = convertView.findViewById(R.id.card_name);
            holder.detailText = convertView.findViewById(R.id.card_details);
            holder.typeIcon = convertView.findViewById(R.id.card_type);
            holder.actionIcon = convertView.findViewById(R.id.card_action);
            holder.statusIcon = convertView.findViewById(R.id.card_status);
            holder.statusText = convertView.findViewById(R.id.card_status_text);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder)convertView.getTag();
        }
        // A recycled row is set again, so that the icon reports this position.
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.nameText.setText(devices.get(position).displayName);
        // deviceType is compared exactly to kind names. Unknown kinds get the star when
        // autoConnect is set, otherwise the same icon as "remote".
        if(devices.get(position).deviceType.equals("fan")){
            holder.typeIcon.setImageResource(R.drawable.ic_fan_black);
        }else if(devices.get(position).deviceType.equals("fatslinger")){
            holder.typeIcon.setImageResource(R.drawable.ic_fatslinger_black);
        }else if(devices.get(position).deviceType.equals("pedal")){
            holder.typeIcon.setImageResource(R.drawable.ic_pedal_black);
        }else if(devices.get(position).deviceType.equals("massage")){
            holder.typeIcon.setImageResource(R.drawable.ic_massage_black);
        }else if(devices.get(position).deviceType.equals("remote")){
            holder.typeIcon.setImageResource(R.drawable.ic_remote_ble);
        }else if(devices.get(position).autoConnect){
            holder.typeIcon.setImageResource(R.drawable.ic_star_border);
        }else{
            holder.typeIcon.setImageResource(R.drawable.ic_remote_ble);
        }
        // powerOn picks the action icon: the link-off icon for a powered device, the link-on icon
        // otherwise.
        if(devices.get(position).powerOn){
            holder.actionIcon.setImageResource(R.drawable.ic_link_off);
        }else{
            holder.actionIcon.setImageResource(R.drawable.ic_link_on);
        }
        // servicesReady, not powerOn, drives the status icon and text, so a powered device whose
        // services are not ready shows the link-off action next to the not-connected text.
        if(devices.get(position).servicesReady){
            holder.statusIcon.setImageResource(R.drawable.ic_connected);
            holder.statusText.setText("已连接");
        }else{
            holder.statusIcon.setImageResource(R.drawable.ic_disconnect);
            holder.statusText.setText("未连接");
        }
        //设置详情
        if(devices.get(position).location.equals("")){
            holder.detailText.setVisibility(View.INVISIBLE);
        }else{
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText("| " + devices.get(position).location);
        }
        return convertView;
    }
    /**
     * Child views of one card row, found once when the row is inflated and stored in the row's
     * tag.
     */
    public class CardViewHolder {
        public TextView nameText;
        public TextView detailText;
        public TextView statusText;
        public ImageView typeIcon;
        public ImageView actionIcon;
        public ImageView statusIcon;
    }
}
