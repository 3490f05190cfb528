/*
 * Concrete task that takes its goal and reward count from a fixed table keyed by level 1 to 10 and
 * task type, picks its reward object by type, and saves itself to and restores itself from a
 * comma-separated string. setDataByLv is the one place here that sets target and getNum. The
 * constructor and setByZipString both call it after lv and type are in place, so the table values
 * follow the current level. Only setByZipString writes now and finish in this class.
 */
package com.elrora.mypet2dark.game.data;

import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;

public class NormalTask extends BaseTask {
    /**
     * BaseTask's field initializer has already set lv to 1 when this body runs, so a new task gets
     * the level 1 row, for example target 10 and getNum 2 for normal1.
     */
    public NormalTask(TaskType _type) {
        super(_type);
        this.setDataByLv();
    }

    /**
     * Builds a new Thing on each call from a fixed number per task type, so each caller gets a
     * separate object.
     */
    public BaseThing getFinish() {
        switch (type) {
            case normal1:
                return new Thing(25);
            case normal2:
                return new Thing(24);
            case normal3:
                return new Thing(7);
            case normal4:
                return new Thing(23);
            case normal6:
                return new Thing(26);
            // normal5 has no case, so it and any other unmatched type yield null; a caller must
            // handle a null reward.
            default:
                return null;
        }
    }

    @Override
    public void setDataByLv() {
        switch (lv) {
            // At levels 1 to 4 every type shares the same target (10, 30, 100, 200); only getNum
            // differs by type.
            case 1:
                switch (type) {
                    case normal1:
                        target = 10;
                        getNum = 2;
                        break;
                    case normal2:
                        target = 10;
                        getNum = 5;
                        break;
                    case normal3:
                        target = 10;
                        getNum = 5;
                        break;
                    case normal4:
                        target = 10;
                        getNum = 5;
                        break;
                    // normal5 pays the largest getNum at this level, 10 against 2 to 5 for the
                    // others.
                    case normal5:
                        target = 10;
                        getNum = 10;
                        break;
                    case normal6:
                        target = 10;
                        getNum = 3;
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case normal1:
                        target = 30;
                        getNum = 5;
                        break;
                    case normal2:
                        target = 30;
                        getNum = 10;
                        break;
                    case normal3:
                        target = 30;
                        getNum = 10;
                        break;
                    case normal4:
                        target = 30;
                        getNum = 10;
                        break;
                    case normal5:
                        target = 30;
                        getNum = 20;
                        break;
                    case normal6:
                        target = 30;
                        getNum = 6;
                        break;
                }
                break;
            case 3:
                switch (type) {
                    case normal1:
                        target = 100;
                        getNum = 10;
                        break;
                    case normal2:
                        target = 100;
                        getNum = 20;
                        break;
                    case normal3:
                        target = 100;
                        getNum = 20;
                        break;
                    case normal4:
                        target = 100;
                        getNum = 20;
                        break;
                    case normal5:
                        target = 100;
                        getNum = 70;
                        break;
                    case normal6:
                        target = 100;
                        getNum = 20;
                        break;
                }
                break;
            case 4:
                switch (type) {
                    case normal1:
                        target = 200;
                        getNum = 15;
                        break;
                    case normal2:
                        target = 200;
                        getNum = 50;
                        break;
                    case normal3:
                        target = 200;
                        getNum = 50;
                        break;
                    case normal4:
                        target = 200;
                        getNum = 50;
                        break;
                    case normal5:
                        target = 200;
                        getNum = 100;
                        break;
                    case normal6:
                        target = 200;
                        getNum = 30;
                        break;
                }
                break;
            // From level 5 on, normal1 needs a larger target than the other types: 400 against 300
            // here, rising to 4500 against 1500 at level 10.
            case 5:
                switch (type) {
                    case normal1:
                        target = 400;
                        getNum = 30;
                        break;
                    case normal2:
                        target = 300;
                        getNum = 50;
                        break;
                    case normal3:
                        target = 300;
                        getNum = 50;
                        break;
                    case normal4:
                        target = 300;
                        getNum = 50;
                        break;
                    case normal5:
                        target = 300;
                        getNum = 100;
                        break;
                    case normal6:
                        target = 300;
                        getNum = 30;
                        break;
                }
                break;
            // At levels 4 to 6, getNum for normal2 to normal6 stays the same (50, 50, 50, 100,
            // 30); only the target rises.
            case 6:
                switch (type) {
                    case normal1:
                        target = 700;
                        getNum = 50;
                        break;
                    case normal2:
                        target = 400;
                        getNum = 50;
                        break;
                    case normal3:
                        target = 400;
                        getNum = 50;
                        break;
                    case normal4:
                        target = 400;
                        getNum = 50;
                        break;
                    case normal5:
                        target = 400;
                        getNum = 100;
                        break;
                    case normal6:
                        target = 400;
                        getNum = 30;
                        break;
                }
                break;
            // Levels 7 to 9 likewise keep getNum fixed for normal2 to normal6 (100, 100, 100, 200,
            // 60) while those targets step from 600 to 1000.
            case 7:
                switch (type) {
                    case normal1:
                        target = 1200;
                        getNum = 70;
                        break;
                    case normal2:
                        target = 600;
                        getNum = 100;
                        break;
                    case normal3:
                        target = 600;
                        getNum = 100;
                        break;
                    case normal4:
                        target = 600;
                        getNum = 100;
                        break;
                    case normal5:
                        target = 600;
                        getNum = 200;
                        break;
                    case normal6:
                        target = 600;
                        getNum = 60;
                        break;
                }
                break;
            case 8:
                switch (type) {
                    case normal1:
                        target = 2000;
                        getNum = 100;
                        break;
                    case normal2:
                        target = 800;
                        getNum = 100;
                        break;
                    case normal3:
                        target = 800;
                        getNum = 100;
                        break;
                    case normal4:
                        target = 800;
                        getNum = 100;
                        break;
                    case normal5:
                        target = 800;
                        getNum = 200;
                        break;
                    case normal6:
                        target = 800;
                        getNum = 60;
                        break;
                }
                break;
            case 9:
                switch (type) {
                    case normal1:
                        target = 3000;
                        getNum = 200;
                        break;
                    case normal2:
                        target = 1000;
                        getNum = 100;
                        break;
                    case normal3:
                        target = 1000;
                        getNum = 100;
                        break;
                    case normal4:
                        target = 1000;
                        getNum = 100;
                        break;
                    case normal5:
                        target = 1000;
                        getNum = 200;
                        break;
                    case normal6:
                        target = 1000;
                        getNum = 60;
                        break;
                }
                break;
            // Level 10 is the last row of the table; normal5, for example, needs 1500 and gives
            // 500.
            case 10:
                switch (type) {
                    case normal1:
                        target = 4500;
                        getNum = 300;
                        break;
                    case normal2:
                        target = 1500;
                        getNum = 200;
                        break;
                    case normal3:
                        target = 1500;
                        getNum = 200;
                        break;
                    case normal4:
                        target = 1500;
                        getNum = 200;
                        break;
                    case normal5:
                        target = 1500;
                        getNum = 500;
                        break;
                    case normal6:
                        target = 1500;
                        getNum = 150;
                        break;
                }
                break;
            // Any lv outside 1 to 10, including 0 or a negative value read back by setByZipString,
            // gets target 99999 and getNum 0.
            default:
                target = 99999;
                getNum = 0;
                break;
        }
    }

    @Override
    public String getZipString() {
        return this.type.taskName + "," + this.lv + "," + this.now + "," + this.finish;
    }

    @Override
    public void setByZipString(String _zipString) {
        // Expects at least four fields in the order getZipString writes them. Fewer fields throw
        // ArrayIndexOutOfBoundsException, and a non-numeric lv or now throws
        // NumberFormatException. A comma inside a name would shift the fields; none of the shown
        // task names contains one.
        String[] da = _zipString.split(",");
        TaskType[] values = TaskType.values();
        // Finds the type by its name; when none matches, type keeps its current value.
        for (TaskType value : values) {
            if (value.taskName.equals(da[0])) {
                type = value;
                break;
            }
        }
        lv = Integer.parseInt(da[1]);
        now = Integer.parseInt(da[2]);
        // Only the exact text true sets finish; anything else, including True, clears it.
        if (da[3].equals("true")) {
            finish = true;
        } else {
            finish = false;
        }
        // Must run after lv is parsed, so that target and getNum match the restored level rather
        // than the one the task had before.
        this.setDataByLv();
    }
}
