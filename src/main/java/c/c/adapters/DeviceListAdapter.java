/*
 * List adapter that shows each GATT connection of a list as a row with its name, connection
 * status, a device-kind icon, an action icon and an optional location. Rows are inflated once and
 * then reused through a holder kept in the view tag. Each bound row shows its main layout and
 * hides its expand layout. Taps on the action icon are passed to the listener given at
 * construction, together with the row position.
 */
package c.c.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth.connection.GattConnection;
import com.telnemex.remotecontrol.R;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter { //适配器
    /**
     * The caller's list is kept itself rather than copied; it must be non-null, or getCount
     * throws.
     */
    public List<GattConnection> devices = null; //要显示的列表
    public Context context;
    /**
     * Receives action-icon taps; it must be non-null or a tap throws.
     */
    public DeviceListAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        //item内按钮点击事件
        void onItemClick(View view, int position);
    }

    //构造方法,包含一个item按钮的监听事件
    public DeviceListAdapter(Context context, List<GattConnection> list,
                             OnItemClickListener listener) {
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
        DeviceListAdapter.DeviceViewHolder holder;
        // Only a fresh row looks up its child views; a recycled row takes the holder back from its
        // tag.
        if (convertView == null) {
            holder = new DeviceListAdapter.DeviceViewHolder();
            // Inflated with no parent, so layout parameters on the row's root element are not
            // applied.
            convertView = View.inflate(context, R.layout.item_device_list,null);   //从layout引入模块
            holder.itemLayout = convertView.findViewById(R.id.item_layout);
            holder.expandLayout = convertView.findViewById(R.id.expand_layout);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.detailText = convertView.findViewById(R.id.detail_text);
            holder.typeIcon = convertView.findViewById(R.id.type_icon);
            holder.statusText = convertView.findViewById(R.id.status_text);
            holder.statusIcon = convertView.findViewById(R.id.status_icon);
            holder.actionIcon = convertView.findViewById(R.id.action_icon);
            convertView.setTag(holder);
        } else {
            holder = (DeviceListAdapter.DeviceViewHolder) convertView.getTag();
        }
        // A recycled row is set again, so that the icon reports this position.
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // For a position at or past the list size, the row keeps whatever text and icons it
        // already had; only the click listener above is updated.
        if (position < devices.size()) {
            holder.nameText.setText(devices.get(position).displayName);  //设置文本信息
            // The expand layout is hidden on every bind, so a recycled row never stays expanded.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.expandLayout.setVisibility(View.GONE);

            //设置连接状态
            if(devices.get(position).servicesReady){
                holder.statusText.setText("已连接");
                holder.statusIcon.setImageResource(R.drawable.ic_connected);
            }else{
                holder.statusText.setText("未连接");
                holder.statusIcon.setImageResource(R.drawable.ic_disconnect);
            }
            //设置设备类型图标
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
            //设置详情
            if(devices.get(position).location.equals("")){
                holder.detailText.setVisibility(View.INVISIBLE);
            }else{
                holder.detailText.setVisibility(View.VISIBLE);
                holder.detailText.setText("| " + devices.get(position).location);
            }
        }
        return convertView;
    }
    /**
     * Child views of one device row, found once when the row is inflated and stored in the row's
     * tag.
     */
    public class DeviceViewHolder {
        public RelativeLayout itemLayout;
        public LinearLayout expandLayout;
        public TextView nameText;
        public TextView detailText;
        public ImageView typeIcon;
        public TextView statusText;
        public ImageView statusIcon;
        public ImageView actionIcon;
    }
}
