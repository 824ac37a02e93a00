package rorbin.q.radarview;

public final class R {
    private R() {}
    public static final class styleable {
        private styleable() {}

        public static final int[] RadarView = { 2130903163, 2130903164, 2130903165, 2130903321, 2130903322, 2130903406, 2130903561, 2130903562, 2130903563, 2130903564, 2130903580, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903841 };
        public static final int RadarView_center_text = 0;
        public static final int RadarView_center_text_color = 1;
        public static final int RadarView_center_text_size = 2;
        public static final int RadarView_layer_line_color = 3;
        public static final int RadarView_layer_line_width = 4;
        public static final int RadarView_max_value = 5;
        public static final int RadarView_radar_layer = 6;
        public static final int RadarView_radar_line_color = 7;
        public static final int RadarView_radar_line_enable = 8;
        public static final int RadarView_radar_line_width = 9;
        public static final int RadarView_rotation_enable = 10;
        public static final int RadarView_vertex_icon_margin = 11;
        public static final int RadarView_vertex_icon_position = 12;
        public static final int RadarView_vertex_icon_size = 13;
        public static final int RadarView_vertex_line_color = 14;
        public static final int RadarView_vertex_line_width = 15;
        public static final int RadarView_vertex_text = 16;
        public static final int RadarView_vertex_text_color = 17;
        public static final int RadarView_vertex_text_offset = 18;
        public static final int RadarView_vertex_text_size = 19;
        public static final int RadarView_web_mode = 20;
    }

    public static final class id {
        private id() {}

        public static final int bottom = 2131230811;
        public static final int center = 2131230847;
        public static final int circle = 2131230862;
        public static final int left = 2131231218;
        public static final int polygon = 2131231383;
        public static final int right = 2131231418;
        public static final int top = 2131231635;
    }

    public static final class attr {
        private attr() {}

        public static final int center_text = 2130903163;
        public static final int center_text_color = 2130903164;
        public static final int center_text_size = 2130903165;
        public static final int layer_line_color = 2130903321;
        public static final int layer_line_width = 2130903322;
        public static final int max_value = 2130903406;
        public static final int radar_layer = 2130903561;
        public static final int radar_line_color = 2130903562;
        public static final int radar_line_enable = 2130903563;
        public static final int radar_line_width = 2130903564;
        public static final int rotation_enable = 2130903580;
        public static final int vertex_icon_margin = 2130903830;
        public static final int vertex_icon_position = 2130903831;
        public static final int vertex_icon_size = 2130903832;
        public static final int vertex_line_color = 2130903833;
        public static final int vertex_line_width = 2130903834;
        public static final int vertex_text = 2130903835;
        public static final int vertex_text_color = 2130903836;
        public static final int vertex_text_offset = 2130903837;
        public static final int vertex_text_size = 2130903838;
        public static final int web_mode = 2130903841;
    }

    public static final class string {
        public static final int app_name = 2131623999;
        private string() {}

    }
}
