/*
 * Turns a team of pets into a JSON string and back, and keeps a shared in-memory list of decoded
 * teams that is mirrored to PlayerDB. encode reads a Queue, stamps it with the current user's uuid
 * and today's date, and writes one JSON object per pet into codeStr. decode parses such a string
 * back into fresh Pet objects inside this object's queue. load decodes and appends, while
 * addPlayer and removePlayer keep queueDataList and the database in step, matching teams by
 * uploader uuid.
 */
package com.elrora.mypetplus.game.data;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.queue.Queue;
import com.elrora.mypetplus.sql.PlayerDB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueueData {

    /**
     * Shared by all callers; addPlayer treats uuid as the key, but load appends without checking
     * it.
     */
    public static List<QueueData> queueDataList = new ArrayList<>();

    /**
     * Written as "version" by encode; decode copies the stored value into version without
     * comparing it to this one.
     */
    public static int codeVersion = 1;//本版为1

    public String uuid;//上传者的ID
    public int version;//编码版本
    public String createData;//队伍创建时间
    public String queueName;//队伍名字
    /**
     * Holds the string last given to decode, even if parsing failed, or the string built by
     * encode; encode leaves it empty when building fails.
     */
    public String codeStr;
    /**
     * decode reuses this queue once it exists, replacing its pets rather than making a new Queue.
     */
    public Queue queue;


    /**
     * The entry is appended only when decode succeeds, but without the uuid check that addPlayer
     * does, so loading the same string twice gives two entries.
     */
    public static void load(String _codeStr) {
        QueueData queueData = new QueueData();
        if (!queueData.decode(_codeStr)) {
            return;
        }

        queueDataList.add(queueData);
    }

    /**
     * Scans for an entry with the same uploader uuid. A match is replaced at its position and
     * updated in the database; otherwise the team is written to the database first and then
     * appended, so each uuid appears once among entries added this way.
     */
    public static void addPlayer(QueueData queueData) {
        for (int i = 0; i < queueDataList.size(); i++) {
            QueueData _queueData = queueDataList.get(i);
            if (_queueData.uuid.equals(queueData.uuid)) {
                //如果存在则更新
                MsgController.show(queueData.queueName + "->更新");
                queueDataList.set(i, queueData);

                //修改数据库
                PlayerDB.getInstance().updateData(queueData);
                return;
            }
        }
        //否则添加
        MsgController.show(queueData.queueName + "->添加");
        PlayerDB.getInstance().addPlayer(queueData);
        queueDataList.add(queueData);
    }

    /**
     * QueueData does not override equals, so the list removal only drops this exact instance; the
     * database call runs whether or not it is in the list.
     */
    public static void removePlayer(QueueData queueData) {
        MsgController.show(queueData.queueName + "->移除");
        PlayerDB.getInstance().removePlayer(queueData);
        queueDataList.remove(queueData);
    }

    /**
     * Returns false on any exception, such as a missing key or a wrong type. Fields and pets read
     * before the failure are kept: with three pets where the third lacks "say", the first two
     * remain in queue.
     */
    public boolean decode(String _codeStr) {
        this.codeStr = _codeStr;

        boolean success = true;

        // A fresh object gets a queue named by the still-unset queueName; the name is overwritten
        // once parsing reads it.
        if (queue == null) {
            queue = new Queue(new ArrayList<>(), queueName);
        }
        // Clearing first means a reused object never mixes pets from an earlier decode with the
        // ones from this string.
        queue.fightObjList.clear();

        try {
            JSONObject codeObj = new JSONObject(_codeStr);
            uuid = codeObj.getString("uuid");
            queueName = codeObj.getString("queueName");
            queue.queueName = queueName;
            version = codeObj.getInt("version");
            createData = codeObj.getString("createData");

            JSONArray jsonArray = codeObj.getJSONArray("objList");
            JSONObject data;
            for (int i = 0; i < jsonArray.length(); i++) {
                data = jsonArray.getJSONObject(i);
                // The Pet is created from its id, then every stored field is applied; update runs
                // only after all of them are set.
                Pet pet = new Pet(FightObj.ObjType.pet, data.getInt("id"));
                pet.lv = data.getInt("lv");
                pet.uuid = data.getString("uuid");
                pet.setNickName(data.getString("nickName"));
                pet.group.setByZipString(data.getString("_group"));
                // The group type comes back as the string that encode wrote from groupType.name.
                pet.group.setGroupType(data.getString("groupType"));
                pet.rawFour.setByZipString(data.getString("rawFour"));
                pet.useFour.setByZipString(data.getString("useFour"));
                pet.evolvingValue = data.getInt("evolvingValue");
                pet.evolvingStep = data.getInt("evolvingStep");
                pet.compose = data.getInt("compose");
                pet.group.soul = data.getInt("soul");
                pet.setSkillListByZipString(data.getString("skillList"));
                // Only the skill id is stored, so the skill object is looked up again through
                // PetSkill.getSkillById.
                pet.gifSkill = PetSkill.getSkillById(data.getInt("gifSkill"));
                pet.petTitle.setTitleListByZipString(data.getString("title_base"));
                pet.petTitle.setNatureListByZipString(data.getString("title_natureList"));
                pet.petTitle.setShapeListByZipString(data.getString("title_shapeList"));
                pet.petTitle.setGetListByZipString(data.getString("title_getList"));
                pet.petPotential.setByZipString(data.getString("potential_base"));
                pet.petPotential.attr.setByZipString(data.getString("potential_attr"));
                pet.say = data.getString("say");

                pet.update();
                queue.fightObjList.add(pet);
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * The queue is stored even when it is empty; in that case false is returned and codeStr and
     * the other fields keep their previous values. The keys written below match the ones decode
     * reads.
     */
    public boolean encode(Queue _queue) {
        queue = _queue;
        if (_queue.fightObjList.size() == 0) {
            return false;
        }
        queueName = _queue.queueName;
        uuid = User.getInstance().uuid;
        // Year-month-day followed by a trailing space, formatted in the default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
        createData = formatter.format(new Date());

        // Reset before building so that a failure below leaves an empty string rather than an
        // earlier result.
        codeStr = "";
        JSONObject codeObj = new JSONObject();

        boolean success = true;

        JSONArray jsonArray = new JSONArray();
        try {
            for (Pet pet : queue.fightObjList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", pet.id);
                jsonObject.put("uuid", pet.uuid);
                jsonObject.put("lv", pet.lv);
                jsonObject.put("nickName", pet.getNickName());
                jsonObject.put("_group", pet.group.getZipString());
                jsonObject.put("groupType", pet.group.groupType.name);
                jsonObject.put("rawFour", pet.rawFour.getZipString());
                jsonObject.put("useFour", pet.useFour.getZipString());
                jsonObject.put("evolvingValue", pet.evolvingValue);
                jsonObject.put("evolvingStep", pet.evolvingStep);
                jsonObject.put("compose", pet.compose);
                jsonObject.put("soul", pet.group.soul);
                jsonObject.put("gifSkill", pet.gifSkill.id);
                jsonObject.put("skillList", pet.getSkillListZipString());
                jsonObject.put("title_base", pet.petTitle.getTitleListZipString());
                jsonObject.put("title_natureList", pet.petTitle.getNatureListZipString());
                jsonObject.put("title_shapeList", pet.petTitle.getShapeListZipString());
                jsonObject.put("title_getList", pet.petTitle.getGetListZipString());
                jsonObject.put("potential_base", pet.petPotential.getZipString());
                jsonObject.put("potential_attr", pet.petPotential.attr.getZipString());
                jsonObject.put("say", pet.say);
                jsonArray.put(jsonObject);
            }
            codeObj.put("objList", jsonArray);
            codeObj.put("version", codeVersion);
            codeObj.put("createData", createData);
            codeObj.put("queueName", queueName);
            codeObj.put("uuid", uuid);
            // Reached only if every put succeeded.
            codeStr = codeObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
            MsgController.show("字符生成失败");
        }
        return success;
    }
}
