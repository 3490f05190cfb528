package com.elrora.mypetplus.game.utils;

/**
 * ColorInt holds a packed ARGB value. Hex int literals above 0x7fffffff are legal Java and come
 * out negative, so white's -1 is the same bits as 0xffffffff, which is opaque white. TRANSPARENT
 * has alpha 0.
 */
public enum MColor {
    white(-1,"白色"),
    gray(0xffa9a9a9,"灰",1),//灰色
    blue(0xff1e90ff,"蓝",2),//蓝色
    green(0xff008000,"绿",3),//绿色
    purple(0xff8a2be2,"紫",4),//紫色
    orange(0xffff8c00,""),//"orange","" orange 橙色
    red(0xffff1111,""),//red 红色
    black(0xff333333,""),//"black","" black 黑色
    LightPink(0xffffb6c1,"浅粉红"),//"LightPink","" LightPink 浅粉红
    LavenderBlush(0xfffff0f5,"脸红的淡紫色"),//"LavenderBlush","" LavenderBlush 脸红的淡紫色
    Violet(0xffee82ee,"紫罗兰"),//"Violet","" Violet 紫罗兰
    MediumOrchid(0xffba55d3,"适中的兰花紫"),//"MediumOrchid","" MediumOrchid 适中的兰花紫
    MediumPurple(0xff9370db,"适中的紫色"),//"MediumPurple","" MediumPurple 适中的紫色
    Lavender(0xffe6e6fa,"熏衣草花的淡紫色"),//"Lavender","" Lavender 熏衣草花的淡紫色
    CornflowerBlue(0xff6495ed,"矢车菊的蓝色"),//"CornflowerBlue","" CornflowerBlue 矢车菊的蓝色
    LightSteelBlue(0xffb0c4de,"淡钢蓝"),//"LightSteelBlue","" LightSteelBlue 淡钢蓝
    SkyBlue(0xff87ceeb,"天蓝色"),//"SkyBlue","" SkyBlue 天蓝色
    CadetBlue(0xff5f9ea0,"军校蓝"),//"CadetBlue","" CadetBlue 军校蓝
    PaleTurquoise(0xffafeeee,"苍白的绿宝石"),//"PaleTurquoise","" PaleTurquoise 苍白的绿宝石
    SpringGreen(0xff3cb371,"春天的绿色"),//"SpringGreen","" SpringGreen 春天的绿色
    PaleGreen(0xff98fb98,"苍白的绿色"),//"PaleGreen","" PaleGreen 苍白的绿色
    ForestGreen(0xff228b22,"森林绿"),//"ForestGreen","" ForestGreen 森林绿
    GreenYellow(0xffadff2f,"绿黄色"),//"GreenYellow","" GreenYellow 绿黄色
    LightGoldenrodYellow(0xfffafad2,"浅秋麒麟黄"),//"LightGoldenrodYellow","" LightGoldenrodYellow 浅秋麒麟黄
    Olive(0xff808000,"橄榄"),//"Olive","" Olive 橄榄
    DarkKhaki(0xffbdb76b,"深卡其布"),//"DarkKhaki","" DarkKhaki 深卡其布
    PaleGodenrod(0xffeee8aa,"灰秋麒麟"),//"PaleGodenrod","" PaleGodenrod 灰秋麒麟
    Khaki(0xfff0e68c,"卡其布#"),//"Khaki","#" Khaki 卡其布#
    Gold(0xffffd700,"金"),//"Gold","" Gold 金
    Wheat(0xfff5deb3,"小麦色#"),//"Wheat","#" Wheat 小麦色#
    Orange(0xffffa500,"橙色"),//"Orange","" Orange 橙色
    BlanchedAlmond(0xffffebcd,"漂白的杏仁"),//"BlanchedAlmond","" BlanchedAlmond 漂白的杏仁
    AntiqueWhite(0xfffaebd7,"古代的白色"),//"AntiqueWhite","" AntiqueWhite 古代的白色
    Chocolate(0xffd2691e,"巧克力"),//"Chocolate","" Chocolate 巧克力
    SeaShell(0xfffff5ee,"海贝壳"),//"SeaShell","" SeaShell 海贝壳
    Coral(0xffff7f50,"珊瑚#"),//"Coral","#" Coral 珊瑚#
    RosyBrown(0xffbc8f8f,"玫瑰棕色"),//"RosyBrown","" RosyBrown 玫瑰棕色
    Gainsboro(0xffdcdcdc,"亮灰色"),//"Gainsboro","" Gainsboro 亮灰色
    Silver(0xffc0c0c0,"银白色"),//"Silver","" Silver 银白色
    DimGray(0xff696969,"暗淡的灰色"),//"DimGray","" DimGray 暗淡的灰色
    TRANSPARENT(0x00000000,"透明"),
    BLACK(0xff333333,"雅黑色"),
    GARY(0xffC0C0C0,"灰色"),
    CA8A8A8(0xffa8a8a8,"浅灰色"),
    RED(0xffff2400,"橙红色"),
    ORANGE(0xffff6600,"橙色"),
    YELLOW(0xffe2c917,"黄色"),
    C99CC32(0xff99cc32,"黄绿色"),
    C238E23(0xff238e23,"森林绿"),
    GREEN(0xff008000,"绿色"),
    CYAN(0xff00ffff,"青色"),
    CC0D9D9(0xffc0d9d9,"浅蓝色"),
    BLUE(0xff0000ff,"天蓝色"),
    C3232CD(0xff3232cd,"中蓝色"),
    CE47833(0xffe47833,"桔黄色"),
    BROWN(0xffa67d3d,"棕色"),
    CFC9D99(0xfffc9d99,"粉色"),
    CFF1CAE(0xffff1cae,"艳粉红色"),
    DB70DBC(0xffdb70db,"淡紫色"),
    C9932CD(0xff9932cd,"深兰花色"),
    PurPle(0xff9400d3,"紫色");

    /**
     * ColorInt is not unique. black and BLACK, green and GREEN, and Silver and GARY share values,
     * so a lookup by ColorInt cannot tell them apart. Some ColorName values are empty.
     */
    public int ColorInt;
    public  String ColorName;

    /**
     * Only the three-argument constructor sets this. gray through purple carry 1 to 4, and every
     * other constant keeps 0.
     */
    public int value;

    MColor(int ColorInt, String ColorName){
        this.ColorInt=ColorInt;
        this.ColorName=ColorName;
    }

    MColor(int ColorInt, String ColorName,int _value){
        this.ColorInt=ColorInt;
        this.ColorName=ColorName;
        this.value=_value;
    }
}
