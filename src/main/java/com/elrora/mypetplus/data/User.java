/*
 * Holds the player's profile as one lazily created singleton: level and experience, energy with a
 * cap that depends on level and VIP type, currency counters, and a UUID made on creation. addExp
 * raises lv and then calls update, which recomputes maxEnergy from lv and userType. addEnergy and
 * addFoodEnergy are synchronized, and they change energy only while the static isSafe flag is
 * true. This includes the ticks from the background thread that startAddEnergy starts.
 */
package com.elrora.mypetplus.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class User {
    /**
     * Gate for addEnergy and addFoodEnergy. While it is false, both leave energy unchanged,
     * including the timer ticks.
     */
    public static volatile boolean isSafe =false;
    public boolean isFirst = true;
    public int level=0;
    public String uuid="";
    public String queueName="队伍名称";
    public UserType userType=UserType.normal;
    public int lv=0;
    public int exp=0;
    public int energy =10000;
    public int maxEnergy=10000;
    public int sumSignDay = 0;
    public int coin = 0;
    public int speedDay = 0;
    public int equCard = 0;
    public int maxEquScore = 0;
    public int mKey=0;
    public String outPetIds="";
    public int id=0;
    public long lastGameTime=0;

    /**
     * Milliseconds between energy ticks: 42 seconds on Saturday and Sunday, 60 seconds on other
     * days.
     */
    private static final int Time_Speed = 42_000;
    private static final int Time_Normal = 60_000;

    public String startDayStr;

    private static User instance;
    /**
     * update runs before energy is assigned, so a new user starts full at the computed cap. With
     * lv 0 and the normal type that cap is 100, which replaces the 10000 initial field values.
     */
    private User(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        Date date = new Date();
        startDayStr = dateFormat.format(date);

        uuid=UUID.randomUUID().toString();
        update();
        energy = maxEnergy;
    }
    public static User getInstance(){
        if(instance==null){
            instance=new User();
        }
        return instance;
    }

    /**
     * Each call starts a new endless thread that adds 1 energy per tick, so calling it twice
     * doubles the rate. The loop ends only if sleep throws, for example when the thread is
     * interrupted.
     */
    public static void startAddEnergy() {
        new Thread(()->{
            while (true){
                try {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    //周末体力恢复更快
                    if(day==Calendar.SUNDAY||day==Calendar.SATURDAY){
                        Thread.sleep(Time_Speed);
                    }else{
                        Thread.sleep(Time_Normal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                if(isSafe) {
                    User.getInstance().addEnergy(1);
                }
            }
        }).start();
    }

    /**
     * Only upgrades: the new type is kept only when its version is higher, so passing normal after
     * vip3 leaves vip3.
     */
    public void changeUserType(UserType _userType){
        if(userType.version<_userType.version){
            userType=_userType;
        }
    }

    //获取升到下一级需要的经验
    public int getNextLvExp(){
        // Levels 1 to 10 use the table, and any lv above 10 needs 50000. lv 0 needs 0, so at lv 0
        // any addExp promotes to lv 1 with exp unchanged; for example, exp 30 stays 30.
        int re=0;
        switch (lv){
            case 1:re=200;break;
            case 2:re=500;break;
            case 3:re=1000;break;
            case 4:re=2000;break;
            case 5:re=4000;break;
            case 6:re=7000;break;
            case 7:re=10000;break;
            case 8:re=15000;break;
            case 9:re=25000;break;
            case 10:re=50000;break;
            default:re=lv>10?50000:0;break;
        }
        return re;
    }

    /**
     * Raises at most one level per call, up to lv 50, and carries the remainder. Example: lv 1, exp
     * 150, add 100 gives 250 ≥ 200, so the result is lv 2, exp 50.
     */
    public void addExp(int _exp){
        exp+=_exp;
        // A lv above 50 is pulled back to 50 before the threshold check. The lv<50 test then
        // blocks further levels while exp keeps accumulating.
        if(lv>=50){
            lv=50;
        }
        int nextLvExp=getNextLvExp();
        if(exp>=nextLvExp && lv<50){
            lv++;
            exp-=nextLvExp;
            update();
        }
    }

    public void update(){
        // The cap is lv times 10 plus 100, plus 10 per VIP tier, up to 100 for vip10 and 150 for
        // svip. For example, lv 5 at vip3 gives 150 + 30 = 180.
        maxEnergy =lv*10+100;
        switch (userType){
            case vip1:maxEnergy +=10;break;
            case vip2:maxEnergy +=20;break;
            case vip3:maxEnergy +=30;break;
            case vip4:maxEnergy +=40;break;
            case vip5:maxEnergy +=50;break;
            case vip6:maxEnergy +=60;break;
            case vip7:maxEnergy +=70;break;
            case vip8:maxEnergy +=80;break;
            case vip9:maxEnergy +=90;break;
            case vip10:maxEnergy +=100;break;
            case vips:maxEnergy +=150;break;
        }
        addEnergy(0);
    }

    public synchronized void addEnergy(int _energy){
        // When energy already exceeds the cap, for example after addFoodEnergy, the call returns
        // without clamping, so energy above the cap is kept.
        if(energy >maxEnergy){
            return;
        }
        if(isSafe) {
            energy += _energy;
            // Natural gains stop at the cap: energy 179 with cap 180, plus 5, becomes 180.
            if(energy >maxEnergy){
                energy =maxEnergy;
            }
        }
    }

    /**
     * Unlike addEnergy, this has no cap, so food can push energy past maxEnergy.
     */
    public synchronized void addFoodEnergy(int _energy){
        if(isSafe) {
            energy += _energy;
        }
    }

    /**
     * version drives the upgrade ordering in changeUserType and the lookup in getUserType. svip
     * uses 15, so no constant has 11 to 14.
     */
    public enum UserType{
        normal("平民",0,0),
        vip1("vip1",1,1),
        vip2("vip2",2,2),
        vip3("vip3",3,3),
        vip4("vip4",4,4),
        vip5("vip5",5,5),
        vip6("vip6",6,6),
        vip7("vip7",7,7),
        vip8("vip8",8,8),
        vip9("vip9",9,9),
        vip10("vip10",10,10),
        vips("svip",15,15);

        public String name;
        public final int version;
        public final int value;
        UserType(String _name,int _version,int _value){
            name=_name;
            version=_version;
            value=_value;
        }

        /**
         * Returns null for a version with no constant, such as 12.
         */
        public static UserType getUserType(int _versoin){
            for(UserType userType:values()){
                if(userType.version==_versoin){
                    return userType;
                }
            }
            return null;
        }
    }
}
