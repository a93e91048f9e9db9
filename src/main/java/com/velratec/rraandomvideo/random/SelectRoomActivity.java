/*
 * Lists chat rooms in a two-column grid: onCreate shows ads, then attaches RoomAdapter, whose
 * constructor builds the fixed room list through RoomCatalog.addRoom with a drawable and a label
 * for each room. Each bound cell shows that room's image and name and hands a tap to
 * RoomClickListener along with the adapter and the cell's position. Back simply finishes the
 * screen.
 */
package com.velratec.rraandomvideo.random;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.RoomClickListener;
import app.room.RoomItem;

import app.common.helpers.rooms.RoomCatalog;
import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class SelectRoomActivity extends AppCompatActivity {
    public RecyclerView roomList;

    @Override
    public void onBackPressed() {

        // finish is called without super.onBackPressed, so back always closes this screen and
        // nothing else.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Selected state lets a marquee TextView scroll.
        findViewById(R.id.text).setSelected(true);
        AdHelper.showInterstitialAd(this);
        AdHelper.showNativeAds(this, true, findViewById(R.id.my_template), findViewById(R.id.ad_rl), findViewById(R.id.fb_container), findViewById(R.id.bannerimg));
        // An exception while wiring the grid is caught and ignored, and the screen stays open
        // without the list.
        try {
            roomList = findViewById(R.id.customgrid);
            // Two columns: the 15 rooms fill seven full rows and put the last room alone in an
            // eighth.
            roomList.setLayoutManager(new GridLayoutManager(this, 2));
            roomList.setAdapter(new RoomAdapter(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
        /**
         * Filled once in the constructor and read by position in onBindViewHolder and
         * getItemCount.
         */
        public ArrayList<RoomItem> rooms;
        public Context context;

        /**
         * Looks up the name, image and root views once per inflated cell, so binding only sets
         * their content.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {
            public TextView roomName;
            public ImageView roomImage;
            public ConstraintLayout rootView;

            public RoomViewHolder(View itemView) {
                super(itemView);
                this.roomName = (TextView) itemView.findViewById(R.id.txtroom);
                this.roomImage = (ImageView) itemView.findViewById(R.id.imageView);
                this.rootView = (ConstraintLayout) itemView.findViewById(R.id.rootView);
            }
        }

        /**
         * Takes an Activity but keeps it only as the Context used to inflate cells.
         */
        public RoomAdapter(Activity activity){
            this.context = activity;
            rooms = new ArrayList<>();
            RoomCatalog.addRoom(R.drawable.r1, "18+ Friends",rooms);
            RoomCatalog.addRoom(R.drawable.r2, "Family & Home",rooms);
            RoomCatalog.addRoom(R.drawable.r3, "Adult",rooms);
            RoomCatalog.addRoom(R.drawable.r4, "Regional" ,rooms);
            RoomCatalog.addRoom(R.drawable.r5, "Romance" ,rooms);
            RoomCatalog.addRoom(R.drawable.r6, "Girls only" ,rooms);
            RoomCatalog.addRoom(R.drawable.r7, "Conference",rooms);
            RoomCatalog.addRoom(R.drawable.r8, "Business",rooms);
            RoomCatalog.addRoom(R.drawable.r9, "Desi Chat",rooms);
            RoomCatalog.addRoom(R.drawable.r10, "Stranger",rooms);
            RoomCatalog.addRoom(R.drawable.r11, "1M+ Girls",rooms);
            RoomCatalog.addRoom(R.drawable.r12, "Bollywood",rooms);
            RoomCatalog.addRoom(R.drawable.r13, "Dance",rooms);
            RoomCatalog.addRoom(R.drawable.r14, "Trance",rooms);
            RoomCatalog.addRoom(R.drawable.r15, "Hollywood",rooms);
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the cell the grid's layout
            // params; RecyclerView attaches it itself.
            return new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room, parent, false));
        }

        /**
         * Shows the room's picture and name; a tap on the cell opens the room at this position.
         */
        @Override
        public void onBindViewHolder(RoomViewHolder holder, int position) {
            holder.roomImage.setImageResource(rooms.get(position).roomIndex);
            holder.roomName.setText(rooms.get(position).roomName);
            // A fresh listener on each bind keeps a recycled cell's tap tied to its current
            // position.
            holder.rootView.setOnClickListener(new RoomClickListener(this, position));
        }

        // Number of rooms shown in the grid
        @Override
        public int getItemCount() {
            return rooms.size();
        }

    }
}
