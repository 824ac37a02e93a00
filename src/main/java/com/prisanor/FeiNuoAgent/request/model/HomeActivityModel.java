/*
 * Turns JSON text from the home screen's server responses into entity lists: slideshow entries, a
 * page of projects, and two sets of share images. Each method parses only its own string argument,
 * builds a fresh ArrayList, reads every field through JsonParseUtil and passes the values to the
 * entity constructor. All four follow the same failure rule: any parse error prints the stack
 * trace and returns null rather than a partial list. An empty JSON array yields an empty list, not
 * null.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.HomeActivityContract;
import com.prisanor.FeiNuoAgent.request.entity.Selectprojectpage;
import com.prisanor.FeiNuoAgent.request.entity.Selectslideshow;
import com.prisanor.FeiNuoAgent.request.entity.ShareProject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class HomeActivityModel implements HomeActivityContract.Model{

    private HomeActivityContract.View view;

    public HomeActivityModel() {

    }

    public HomeActivityModel(HomeActivityContract.View view) {
        this.view = view;
    }

    /**
     * Expects a top-level JSON array, not an object; a string such as {"list":[...]} fails the
     * JSONArray constructor and the method returns null. Entries keep array order, so each list
     * index matches the slide's position in the response.
     */
    @Override
    public List<Selectslideshow> selectslideshow(String selectslideshow) {
        try {
            JSONArray jsonArray=new JSONArray(selectslideshow);
            List<Selectslideshow> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and parsed again as an object. An element
                // that is not an object, such as a bare number, throws here, and the whole result
                // becomes null, discarding entries already added.
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                int id= JsonParseUtil.getInt(jsonObj,"id");
                String img=JsonParseUtil.getStr(jsonObj,"img");
                int userid=JsonParseUtil.getInt(jsonObj,"userid");
                int rank=JsonParseUtil.getInt(jsonObj,"rank");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                String link=JsonParseUtil.getStr(jsonObj,"link");
                list.add(new Selectslideshow(id,img,userid,rank,addtime,link));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike selectslideshow, the array sits under the key "list" of a wrapping object; no other
     * key of that object is read here.
     */
    @Override
    public List<Selectprojectpage> selectprojectpage(String selectprojectpage) {
        try {
            JSONObject jsonObject=new JSONObject(selectprojectpage);
            JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
            List<Selectprojectpage> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                int id= JsonParseUtil.getInt(jsonObj,"id");
                String name=JsonParseUtil.getStr(jsonObj,"name");
                int rank=JsonParseUtil.getInt(jsonObj,"rank");
                // The server key is spelled "stauts"; its value is passed as the entity's state
                // argument.
                int state=JsonParseUtil.getInt(jsonObj,"stauts");
                String beizhu=JsonParseUtil.getStr(jsonObj,"beizhu");
                String img=JsonParseUtil.getStr(jsonObj,"img");
                String introduction=JsonParseUtil.getStr(jsonObj,"introduction");
                // table_id is the only field read as a long; the other numeric fields are ints.
                long table_id=JsonParseUtil.getLong(jsonObj,"table_id");
                int user_id=JsonParseUtil.getInt(jsonObj,"user_id");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                int count=JsonParseUtil.getInt(jsonObj,"count");
                String type=JsonParseUtil.getStr(jsonObj,"type");
                String title=JsonParseUtil.getStr(jsonObj,"title");
                String picture=JsonParseUtil.getStr(jsonObj,"picture");
                int provinceid=JsonParseUtil.getInt(jsonObj,"provinceid");
                int cityid=JsonParseUtil.getInt(jsonObj,"cityid");
                int areaid=JsonParseUtil.getInt(jsonObj,"areaid");
                String oldandnewcontent=JsonParseUtil.getStr(jsonObj,"oldandnewcontent");
                String distributioncontent=JsonParseUtil.getStr(jsonObj,"distributioncontent");
                String selling_points=JsonParseUtil.getStr(jsonObj,"selling_points");
                String tv_picture=JsonParseUtil.getStr(jsonObj,"tv_picture");
                String ipad_picture=JsonParseUtil.getStr(jsonObj,"ipad_picture");
                int recommend=JsonParseUtil.getInt(jsonObj,"recommend");
                String reception_process=JsonParseUtil.getStr(jsonObj,"reception_process");

                // Arguments are positional and many share a type, so this order must match the
                // Selectprojectpage constructor exactly; swapping two Strings or two ints still
                // compiles and silently misassigns data.
                list.add(new Selectprojectpage(id, name, rank, state, beizhu, img, introduction, table_id, user_id,
                         addtime, count, type, title, picture, provinceid, cityid, areaid,
                         oldandnewcontent, distributioncontent, selling_points, tv_picture,
                         ipad_picture, recommend, reception_process));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads both size and url for each entry, whereas get_evaluation_meeting_img_list below keeps
     * only url and uses ShareProject's one-argument constructor.
     */
    @Override
    public List<ShareProject> get_project_img_list(String get_project_img_list) {

        try {
            JSONArray jsonArray=new JSONArray(get_project_img_list);
            List<ShareProject> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                int size=JsonParseUtil.getInt(jsonObj,"size");
                String url=JsonParseUtil.getStr(jsonObj,"url");
                list.add(new ShareProject(size,url));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Same array-of-objects shape as the project image list, but any size key in an entry is not
     * read.
     */
    @Override
    public List<ShareProject> get_evaluation_meeting_img_list(String get_evaluation_meeting_img_list) {
        try {
            JSONArray jsonArray=new JSONArray(get_evaluation_meeting_img_list);
            List<ShareProject> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                String url=JsonParseUtil.getStr(jsonObj,"url");
                list.add(new ShareProject(url));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
