/*
 * Converts JSON responses for a project's detail screens into entities: the project record with
 * its two string arrays, paged lists of trends, renderings, videos and house types, a list of
 * typed messages, and a fixed six-slot list of zone entries. The four paged methods share one
 * shape: a wrapping object whose "list" array becomes ListBeans, followed by eight paging fields
 * read from the same outer object and passed with the list to the entity constructor. Every method
 * catches any exception, prints it and returns null, so one bad element loses the whole result.
 * Values go to constructors by position.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.ProjectDetailsContract;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.Selecthousetype;
import com.prisanor.FeiNuoAgent.request.entity.Selectrendering;
import com.prisanor.FeiNuoAgent.request.entity.Selecttrends;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.request.entity.TypeMassage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ProjectDetailsModel implements ProjectDetailsContract.Model {

    private ProjectDetailsContract.View view;

    public ProjectDetailsModel() {

    }

    public ProjectDetailsModel(ProjectDetailsContract.View view) {
        this.view = view;
    }


    /**
     * Expects an object with two string arrays, "list" and "listpicture", and a nested
     * "fthProject" object; a missing key makes getString throw, so the method returns null.
     */
    @Override
    public ProjectDetails projectdetile(String projectdetile) {
        try {
            JSONObject jsonObject1=new JSONObject(projectdetile);
            JSONArray jsonArray1=new JSONArray(jsonObject1.getString("list"));
            // Copies the array into a String[] of the same length, keeping server order; an empty
            // array gives a zero-length array, not null.
            String[] areaArray1 = new String[jsonArray1.length()];
            for (int i = 0; i < jsonArray1.length(); i++) {
                String valuesObj1 = jsonArray1.getString(i);
                areaArray1[i] = valuesObj1;
            }

            // Built the same way as the first array. ProjectDetails receives the "list" copy
            // before the "listpicture" copy, so keep that argument order.
            JSONArray jsonArray2=new JSONArray(jsonObject1.getString("listpicture"));
            String[] areaArray2 = new String[jsonArray2.length()];
            for (int i = 0; i < jsonArray2.length(); i++) {
                String valuesObj2 = jsonArray2.getString(i);
                areaArray2[i] = valuesObj2;
            }


            // The project record is nested as its own object; it is read as text and then parsed
            // again.
            JSONObject jsonObject=new JSONObject(jsonObject1.getString("fthProject"));
            // table_id is the one field taken as a long.
            long table_id= JsonParseUtil.getLong(jsonObject,"table_id");
            String type=JsonParseUtil.getStr(jsonObject,"type");
            String title=JsonParseUtil.getStr(jsonObject,"title");
            int provinceid=JsonParseUtil.getInt(jsonObject,"provinceid");
            String picture=JsonParseUtil.getStr(jsonObject,"picture");
            String selling_points=JsonParseUtil.getStr(jsonObject,"selling_points");
            int areaid=JsonParseUtil.getInt(jsonObject,"areaid");
            String tv_picture=JsonParseUtil.getStr(jsonObject,"tv_picture");
            String ipad_picture=JsonParseUtil.getStr(jsonObject,"ipad_picture");
            int user_id=JsonParseUtil.getInt(jsonObject,"user_id");
            String addtime=JsonParseUtil.getStr(jsonObject,"addtime");
            String name=JsonParseUtil.getStr(jsonObject,"name");
            int rank=JsonParseUtil.getInt(jsonObject,"rank");
            int stauts=JsonParseUtil.getInt(jsonObject,"stauts");
            String beizhu=JsonParseUtil.getStr(jsonObject,"beizhu");
            int id=JsonParseUtil.getInt(jsonObject,"id");
            String oldandnewcontent=JsonParseUtil.getStr(jsonObject,"oldandnewcontent");
            String introduction=JsonParseUtil.getStr(jsonObject,"introduction");
            // reason is read only here; the project bean built in selecttrends and the
            // HomeActivityModel page entries take no such field.
            String reason=JsonParseUtil.getStr(jsonObject,"reason");
            String img=JsonParseUtil.getStr(jsonObject,"img");
            String distributioncontent=JsonParseUtil.getStr(jsonObject,"distributioncontent");
            int count=JsonParseUtil.getInt(jsonObject,"count");
            int cityid=JsonParseUtil.getInt(jsonObject,"cityid");
            // The constructor order differs from the order the keys are read in, starting with
            // img, distributioncontent, count and cityid. Most arguments are String or int, so a
            // swap still compiles and silently misassigns values.
            ProjectDetails.FthProjectBean fthProjectBean=new ProjectDetails.FthProjectBean(img, distributioncontent, count, cityid,
                    table_id, type, title, provinceid, picture, selling_points, areaid, tv_picture,
                    ipad_picture, user_id, addtime, name, rank, stauts, beizhu, id, oldandnewcontent, introduction,reason);
            // The result bundles the nested project bean with the two copied arrays; no other key
            // of the outer object is kept.
            return new ProjectDetails(fthProjectBean, areaArray1, areaArray2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each element of "list" pairs a nested "project" object with a nested "fthProjectTrends"
     * object. Both must be present, or getString throws and the whole page becomes null.
     */
    @Override
    public Selecttrends selecttrends(String selecttrends) {
        try {

            JSONObject jsonObject1=new JSONObject(selecttrends);
            JSONArray jsonArray1=new JSONArray(jsonObject1.getString("list"));
            List<Selecttrends.ListBean> list=new ArrayList<>();

            for (int i = 0; i < jsonArray1.length(); i++) {
                // An element that is not an object throws when it is parsed again, and that
                // discards every element already collected.
                JSONObject jsonObj = new JSONObject(jsonArray1.get(i).toString());
                JSONObject project=new JSONObject(jsonObj.getString("project"));
                JSONObject fthProjectTrends=new JSONObject(jsonObj.getString("fthProjectTrends"));
                // Project fields are read from project alone, using the same keys as projectdetile
                // except reason.
                String projectimg=JsonParseUtil.getStr(project,"img");
                String distributioncontent=JsonParseUtil.getStr(project,"distributioncontent");
                int count=JsonParseUtil.getInt(project,"count");
                int cityid=JsonParseUtil.getInt(project,"cityid");
                long table_id=JsonParseUtil.getLong(project,"table_id");
                String type=JsonParseUtil.getStr(project,"type");
                String title=JsonParseUtil.getStr(project,"title");
                int provinceid=JsonParseUtil.getInt(project,"provinceid");
                String picture=JsonParseUtil.getStr(project,"picture");
                String selling_points=JsonParseUtil.getStr(project,"selling_points");
                int areaid=JsonParseUtil.getInt(project,"areaid");
                String tv_picture=JsonParseUtil.getStr(project,"tv_picture");
                String ipad_picture=JsonParseUtil.getStr(project,"ipad_picture");
                int user_id=JsonParseUtil.getInt(project,"user_id");
                String addtime=JsonParseUtil.getStr(project,"addtime");
                String name=JsonParseUtil.getStr(project,"name");
                int rank=JsonParseUtil.getInt(project,"rank");
                int stauts=JsonParseUtil.getInt(project,"stauts");
                String beizhu=JsonParseUtil.getStr(project,"beizhu");
                int id=JsonParseUtil.getInt(project,"id");
                String oldandnewcontent=JsonParseUtil.getStr(project,"oldandnewcontent");
                String introduction=JsonParseUtil.getStr(project,"introduction");
                // ProjectBean takes the same arguments as FthProjectBean in the same order,
                // without reason. img is held in projectimg to keep it apart from the trend's own
                // img.
                Selecttrends.ListBean.ProjectBean projectBean=new Selecttrends.ListBean.ProjectBean(projectimg, distributioncontent, count,
                        cityid, table_id, type, title, provinceid, picture, selling_points, areaid,
                        tv_picture, ipad_picture, user_id, addtime, name, rank, stauts, beizhu, id,
                        oldandnewcontent, introduction);
                // The fth-prefixed locals hold the trend record's own img, user_id, addtime,
                // count, stauts, beizhu and id, which share key names with the project fields read
                // above; title1 plays the same role for title.
                String fthimg=JsonParseUtil.getStr(fthProjectTrends,"img");
                int project_id=JsonParseUtil.getInt(fthProjectTrends,"project_id");
                int fthuser_id=JsonParseUtil.getInt(fthProjectTrends,"user_id");
                String fthaddtime=JsonParseUtil.getStr(fthProjectTrends,"addtime");
                int fthcount=JsonParseUtil.getInt(fthProjectTrends,"count");
                int fthstauts=JsonParseUtil.getInt(fthProjectTrends,"stauts");
                String fthbeizhu=JsonParseUtil.getStr(fthProjectTrends,"beizhu");
                int fthid=JsonParseUtil.getInt(fthProjectTrends,"id");
                String title1=JsonParseUtil.getStr(fthProjectTrends,"title");
                String content=JsonParseUtil.getStr(fthProjectTrends,"content");
                Selecttrends.ListBean.FthProjectTrendsBean fthProjectTrendsBean= new Selecttrends.ListBean.FthProjectTrendsBean(fthimg,
                        project_id,fthuser_id,fthaddtime,fthcount,fthstauts,fthbeizhu,fthid,title1,content);
                // One ListBean is added per array element, so on success the list is as long as
                // "list".
                list.add(new Selecttrends.ListBean(projectBean,fthProjectTrendsBean));
            }

            // Paging values are read from the outer object after the loop and are not compared
            // with the list, so pageSize and the list length can differ.
            int allRow=JsonParseUtil.getInt(jsonObject1,"allRow");
            boolean firstPage=JsonParseUtil.getBoolean(jsonObject1,"firstPage");
            boolean lastPage=JsonParseUtil.getBoolean(jsonObject1,"lastPage");
            boolean hasNextPage=JsonParseUtil.getBoolean(jsonObject1,"hasNextPage");
            int totalPage=JsonParseUtil.getInt(jsonObject1,"totalPage");
            int pageSize=JsonParseUtil.getInt(jsonObject1,"pageSize");
            boolean hasPreviousPage=JsonParseUtil.getBoolean(jsonObject1,"hasPreviousPage");
            int currentPage=JsonParseUtil.getInt(jsonObject1,"currentPage");

            return new Selecttrends(allRow, firstPage, lastPage, hasNextPage, totalPage, pageSize,
                    hasPreviousPage, currentPage, list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a bare JSON array. Both type and is_jx are read as ints and passed through without
     * interpretation.
     */
    @Override
    public List<TypeMassage> typemassage(String typemassage) {
        try {
            JSONArray jsonArray=new JSONArray(typemassage);
            List<TypeMassage> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                // A non-object element makes the whole list null.
                String userimg=JsonParseUtil.getStr(jsonObj,"userimg");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                int count=JsonParseUtil.getInt(jsonObj,"count");
                String usertel=JsonParseUtil.getStr(jsonObj,"usertel");
                int type=JsonParseUtil.getInt(jsonObj,"type");
                String titlename=JsonParseUtil.getStr(jsonObj,"titlename");
                String content=JsonParseUtil.getStr(jsonObj,"content");
                int is_jx=JsonParseUtil.getInt(jsonObj,"is_jx");
                String username=JsonParseUtil.getStr(jsonObj,"username");
                // Arguments follow the read order, which is also the constructor order here;
                // count, type and is_jx are all ints, so keep them in place.
                list.add(new TypeMassage(userimg, addtime, count, usertel, type, titlename, content
                        , is_jx, username));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * A paged result. Each "list" element becomes a ListBean of img, project_id, addtime and id,
     * and the eight paging fields come from the outer object.
     */
    @Override
    public Selectrendering selectrendering(String selectrendering) {

        try {
            JSONObject jsonObject=new JSONObject(selectrendering);
            JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
            List<Selectrendering.ListBean> list= new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                String img=JsonParseUtil.getStr(jsonObj,"img");
                int project_id=JsonParseUtil.getInt(jsonObj,"project_id");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                int id=JsonParseUtil.getInt(jsonObj,"id");
                list.add(new Selectrendering.ListBean(img,project_id,addtime,id));
            }

            // These eight reads are repeated in all four paged methods, so a change to the paging
            // keys must be made in each one.
            int allRow=JsonParseUtil.getInt(jsonObject,"allRow");
            boolean firstPage=JsonParseUtil.getBoolean(jsonObject,"firstPage");
            boolean lastPage=JsonParseUtil.getBoolean(jsonObject,"lastPage");
            boolean hasNextPage=JsonParseUtil.getBoolean(jsonObject,"hasNextPage");
            int totalPage=JsonParseUtil.getInt(jsonObject,"totalPage");
            int pageSize=JsonParseUtil.getInt(jsonObject,"pageSize");
            boolean hasPreviousPage=JsonParseUtil.getBoolean(jsonObject,"hasPreviousPage");
            int currentPage=JsonParseUtil.getInt(jsonObject,"currentPage");

            return new Selectrendering(allRow, firstPage, lastPage, hasNextPage,
                    totalPage, pageSize, hasPreviousPage, currentPage, list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same paged shape as selectrendering, with route and title added to each entry.
     */
    @Override
    public Selectvideo selectvideo(String selectvideo) {

        try {
            JSONObject jsonObject=new JSONObject(selectvideo);
            // The array is parsed before the paging fields, so a missing "list" key returns null
            // even when the paging fields are present.
            JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
            List<Selectvideo.ListBean> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                String img=JsonParseUtil.getStr(jsonObj,"img");
                String route=JsonParseUtil.getStr(jsonObj,"route");
                int project_id=JsonParseUtil.getInt(jsonObj,"project_id");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                int id=JsonParseUtil.getInt(jsonObj,"id");
                String title=JsonParseUtil.getStr(jsonObj,"title");
                list.add(new Selectvideo.ListBean(img, route, project_id, addtime, id, title));
            }

            int allRow=JsonParseUtil.getInt(jsonObject,"allRow");
            boolean firstPage=JsonParseUtil.getBoolean(jsonObject,"firstPage");
            boolean lastPage=JsonParseUtil.getBoolean(jsonObject,"lastPage");
            boolean hasNextPage=JsonParseUtil.getBoolean(jsonObject,"hasNextPage");
            int totalPage=JsonParseUtil.getInt(jsonObject,"totalPage");
            int pageSize=JsonParseUtil.getInt(jsonObject,"pageSize");
            boolean hasPreviousPage=JsonParseUtil.getBoolean(jsonObject,"hasPreviousPage");
            int currentPage=JsonParseUtil.getInt(jsonObject,"currentPage");

            return new Selectvideo(allRow, firstPage, lastPage, hasNextPage,
                    totalPage, pageSize, hasPreviousPage, currentPage, list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same paged shape, but the dimension string is rewritten before it reaches the bean, so the
     * ListBean's dimension always ends in the area unit suffix.
     */
    @Override
    public Selecthousetype selecthousetype(String selecthousetype) {
        try {
            JSONObject jsonObject=new JSONObject(selecthousetype);
            JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
            List<Selecthousetype.ListBean> list= new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                String img=JsonParseUtil.getStr(jsonObj,"img");
                int project_id=JsonParseUtil.getInt(jsonObj,"project_id");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                String name=JsonParseUtil.getStr(jsonObj,"name");
                int rank=JsonParseUtil.getInt(jsonObj,"rank");
                // reference_price is kept as a string, unlike rank and id, so it is never parsed
                // as a number.
                String reference_price=JsonParseUtil.getStr(jsonObj,"reference_price");
                int id=JsonParseUtil.getInt(jsonObj,"id");
                String type=JsonParseUtil.getStr(jsonObj,"type");
                // Worked case: "120" is stored as "120 ( ㎡ )" and is never passed on as a bare
                // number.
                String dimension=JsonParseUtil.getStr(jsonObj,"dimension");
                String dimension1=dimension.equals("")?"0"+" ( ㎡ )":dimension+" ( ㎡ )";      //如果dimension为空就取"0 ( ㎡ )"，否则就取dimension+" ( ㎡ )"
                String content=JsonParseUtil.getStr(jsonObj,"content");
                Selecthousetype.ListBean listBean=new Selecthousetype.ListBean(img, project_id,
                        addtime, name, rank, reference_price, id, type, dimension1, content);
                list.add(listBean);
            }

            int allRow=JsonParseUtil.getInt(jsonObject,"allRow");
            boolean firstPage=JsonParseUtil.getBoolean(jsonObject,"firstPage");
            boolean lastPage=JsonParseUtil.getBoolean(jsonObject,"lastPage");
            boolean hasNextPage=JsonParseUtil.getBoolean(jsonObject,"hasNextPage");
            int totalPage=JsonParseUtil.getInt(jsonObject,"totalPage");
            int pageSize=JsonParseUtil.getInt(jsonObject,"pageSize");
            boolean hasPreviousPage=JsonParseUtil.getBoolean(jsonObject,"hasPreviousPage");
            int currentPage=JsonParseUtil.getInt(jsonObject,"currentPage");
            return new Selecthousetype(allRow, firstPage, lastPage, hasNextPage,
                    totalPage, pageSize, hasPreviousPage, currentPage, list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns exactly six entries on success, one per type, even when the server sends fewer
     * entries or none.
     */
    @Override
    public ArrayList<Selectzonebit> selectzonebit(String selectzonebit) {
        try {        //按type排列的顺序为 1、3、2、6、5、4
            ArrayList<Selectzonebit> list=new ArrayList<>();
            // A slot the server does not fill keeps these values: empty strings, with id and
            // projectid set to -1.
            list.add(new Selectzonebit("","",-1,1,"",-1,""));
            list.add(new Selectzonebit("","",-1,3,"",-1,""));
            list.add(new Selectzonebit("","",-1,2,"",-1,""));
            list.add(new Selectzonebit("","",-1,6,"",-1,""));
            list.add(new Selectzonebit("","",-1,5,"",-1,""));
            list.add(new Selectzonebit("","",-1,4,"",-1,""));
            // The input is a bare array, parsed only after the placeholders are in place; a parse
            // failure still returns null, not the placeholder list.
            JSONArray jsonArray=new JSONArray(selectzonebit);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());

                String img=JsonParseUtil.getStr(jsonObj,"img");
                String addtime=JsonParseUtil.getStr(jsonObj,"addtime");
                int id=JsonParseUtil.getInt(jsonObj,"id");
                int type=JsonParseUtil.getInt(jsonObj,"type");
                String title=JsonParseUtil.getStr(jsonObj,"title");
                int projectid=JsonParseUtil.getInt(jsonObj,"projectid");
                String content=JsonParseUtil.getStr(jsonObj,"content");

                // Each case writes to the fixed slot for its type. When two entries share a type,
                // the later one overwrites the earlier, and a type outside 1 to 6 matches no case
                // and is dropped. Example: [{type:2}, {type:9}, {type:2}] leaves slot 2 holding
                // the third element and the other five slots as placeholders.
                switch (type){
                    case 1:
                        list.set(0,new Selectzonebit(img,addtime,id,type,title,projectid,content));
                        break;
                    case 3:
                        list.set(1, new Selectzonebit(img, addtime, id, type, title, projectid, content));
                        break;
                    case 2:
                        list.set(2,new Selectzonebit(img,addtime,id,type,title,projectid,content));
                        break;
                    case 6:
                        list.set(3,new Selectzonebit(img,addtime,id,type,title,projectid,content));
                        break;
                    case 5:
                        list.set(4,new Selectzonebit(img,addtime,id,type,title,projectid,content));
                        break;
                    case 4:
                        list.set(5,new Selectzonebit(img,addtime,id,type,title,projectid,content));
                        break;
                }
            }
            // Slot order comes from the placeholder order above, not from the order of the input
            // array.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
