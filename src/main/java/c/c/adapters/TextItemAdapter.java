/*
 * Array adapter for a list of strings. It puts each string into the view with id text inside the
 * layout given at construction, and reuses rows through a holder kept in the view tag.
 */
package c.c.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnemex.remotecontrol.R;

import java.util.List;

public class TextItemAdapter extends ArrayAdapter<String> {
    /**
     * The layout must contain a TextView with id text, or setText throws on the missing view.
     */
    public int layoutResId;
    public TextItemAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // view holder 模式
        String text = getItem(position);
        TextViewHolder viewHolder = null;
        if (convertView == null) {
            // 通过  LayoutInflater 的  inflate()动态加载布局   资源
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            viewHolder = new TextViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }
        // 设置控件里 的文本内容
        viewHolder.textView.setText(text);
        return convertView;
    }
    public class TextViewHolder {
        public TextView textView;
    }
}
