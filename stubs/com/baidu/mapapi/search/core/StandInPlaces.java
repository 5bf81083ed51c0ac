/*
 * Stand-in for the Baidu place database behind POI search and reverse geocoding: a small list of
 * places around the default device location of the stand-in LocationClient (a campus in Haidian,
 * Beijing), with the universities within 100 km and two in Tianjin beyond it.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {

    /** 地球平均半径，米 */
    private static final double EARTH_RADIUS = 6371000;

    private static final class Place {
        final String name;
        final String address;
        final String category;
        final LatLng location;

        Place(String name, String address, String category, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.category = category;
            this.location = new LatLng(lat, lng);
        }
    }

    /**
     * A search can return only these 40 entries, with their fixed addresses and categories, while
     * the Baidu service searches its own online place data.
     */
    private static final List<Place> PLACES = Arrays.asList(
            new Place("北京大学", "北京市海淀区颐和园路5号", "高等院校", 39.9925, 116.3105),
            new Place("清华大学", "北京市海淀区双清路30号", "高等院校", 40.0031, 116.3264),
            new Place("中国人民大学", "北京市海淀区中关村大街59号", "高等院校", 39.9703, 116.3183),
            new Place("北京航空航天大学", "北京市海淀区学院路37号", "高等院校", 39.9808, 116.3475),
            new Place("北京理工大学", "北京市海淀区中关村南大街5号", "高等院校", 39.9605, 116.3162),
            new Place("北京师范大学", "北京市海淀区新街口外大街19号", "高等院校", 39.9617, 116.3664),
            new Place("北京交通大学", "北京市海淀区上园村3号", "高等院校", 39.9525, 116.3430),
            new Place("北京邮电大学", "北京市海淀区西土城路10号", "高等院校", 39.9620, 116.3580),
            new Place("中国农业大学", "北京市海淀区圆明园西路2号", "高等院校", 40.0203, 116.2823),
            new Place("北京林业大学", "北京市海淀区清华东路35号", "高等院校", 40.0046, 116.3475),
            new Place("北京科技大学", "北京市海淀区学院路30号", "高等院校", 39.9901, 116.3603),
            new Place("中央民族大学", "北京市海淀区中关村南大街27号", "高等院校", 39.9515, 116.3237),
            new Place("北京外国语大学", "北京市海淀区西三环北路2号", "高等院校", 39.9530, 116.3067),
            new Place("首都师范大学", "北京市海淀区西三环北路105号", "高等院校", 39.9312, 116.3089),
            new Place("中国政法大学", "北京市海淀区西土城路25号", "高等院校", 39.9640, 116.3553),
            new Place("北京语言大学", "北京市海淀区学院路15号", "高等院校", 39.9937, 116.3455),
            new Place("中国地质大学(北京)", "北京市海淀区学院路29号", "高等院校", 39.9933, 116.3530),
            new Place("对外经济贸易大学", "北京市朝阳区惠新东街10号", "高等院校", 39.9814, 116.4290),
            new Place("北京化工大学", "北京市朝阳区北三环东路15号", "高等院校", 39.9700, 116.4287),
            new Place("中国传媒大学", "北京市朝阳区定福庄东街1号", "高等院校", 39.9127, 116.5576),
            new Place("南开大学", "天津市南开区卫津路94号", "高等院校", 39.1050, 117.1712),
            new Place("天津大学", "天津市南开区卫津路92号", "高等院校", 39.1100, 117.1765),
            new Place("燕园图书馆", "北京市海淀区颐和园路5号燕园内", "图书馆", 39.9928, 116.3133),
            new Place("未名湖", "北京市海淀区颐和园路5号燕园内", "景点", 39.9966, 116.3093),
            new Place("博雅塔", "北京市海淀区颐和园路5号未名湖东岸", "景点", 39.9963, 116.3117),
            new Place("学一食堂", "北京市海淀区颐和园路5号燕园内", "美食", 39.9887, 116.3108),
            new Place("百周年纪念讲堂", "北京市海淀区颐和园路5号燕园内", "剧院", 39.9893, 116.3135),
            new Place("燕园西门", "北京市海淀区颐和园路", "出入口", 39.9929, 116.3034),
            new Place("北大东门(地铁站)", "地铁4号线大兴线", "地铁站", 39.9917, 116.3160),
            new Place("中关村(地铁站)", "地铁4号线大兴线", "地铁站", 39.9838, 116.3166),
            new Place("海淀黄庄(地铁站)", "地铁4号线大兴线;地铁10号线", "地铁站", 39.9757, 116.3177),
            new Place("五道口(地铁站)", "地铁13号线", "地铁站", 39.9925, 116.3378),
            new Place("中关村图书大厦", "北京市海淀区北四环西路68号", "购物", 39.9830, 116.3070),
            new Place("中关村广场购物中心", "北京市海淀区中关村大街19号", "购物", 39.9816, 116.3146),
            new Place("五道口购物中心", "北京市海淀区成府路28号", "购物", 39.9930, 116.3365),
            new Place("燕园咖啡馆", "北京市海淀区颐和园路5号燕园内", "咖啡厅", 39.9903, 116.3121),
            new Place("海淀医院", "北京市海淀区中关村大街29号", "医院", 39.9797, 116.3170),
            new Place("国家图书馆", "北京市海淀区中关村南大街33号", "图书馆", 39.9432, 116.3254),
            new Place("颐和园", "北京市海淀区新建宫门路19号", "景点", 39.9999, 116.2755),
            new Place("圆明园", "北京市海淀区清华西路28号", "景点", 40.0080, 116.2982)
    );

    private StandInPlaces() {
    }

    /**
     * 查找center周围radius米以内的地点
     *
     * @param keyword     为null时不按关键词过滤；否则名称或类别包含关键词
     * @param nearestFirst 为true时按距离由近到远排序，否则保持列表顺序
     */
    public static List<PoiInfo> find(final LatLng center, String keyword, int radius, boolean nearestFirst) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (keyword != null && !place.name.contains(keyword) && !place.category.contains(keyword)) {
                continue;
            }
            if (distance(center, place.location) <= radius) {
                found.add(place);
            }
        }
        if (nearestFirst) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(center, a.location), distance(center, b.location));
                }
            });
        }
        List<PoiInfo> result = new ArrayList<>();
        for (Place place : found) {
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.location = place.location;
            result.add(info);
        }
        return result;
    }

    /**
     * 两点间的球面距离，米
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
