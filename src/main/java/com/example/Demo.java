/*
 * Replies in a group chat with fixed text whenever a group message's plain text exactly equals one
 * of a set of keywords. The private constructor builds the plugin description for the single
 * shared instance. onEnable registers one listener that handles every group message. The listener
 * checks the text against each keyword in turn, and text that matches none gets no reply.
 */
package com.example;

import net.mamoe.mirai.console.plugin.jvm.JavaPlugin;
import net.mamoe.mirai.console.plugin.jvm.JvmPluginDescriptionBuilder;
import net.mamoe.mirai.event.GlobalEventChannel;
import net.mamoe.mirai.event.events.GroupMessageEvent;

public final class Demo extends JavaPlugin {
    /**
     * Holds the only instance this class creates, because the constructor is private.
     */
    public static final Demo INSTANCE = new Demo();

    private Demo() {
        // Builds the description from an id and a version string, then adds a display name and an
        // author before build() seals it.
        super(new JvmPluginDescriptionBuilder("com.example.demo", "0.1.0")
                .name("Demo")
                .author("example-author")
                .build());
    }

    @Override
    public void onEnable() {
        //监听所有群的消息事件
        GlobalEventChannel.INSTANCE.subscribeAlways(GroupMessageEvent.class, (var event) ->{
            // contentToString turns the message chain into plain text, and equals then compares it
            // exactly, so "#help " with a trailing space or "#HELP" gets no reply.
            String content = event.getMessage().contentToString();
            // These are separate ifs, not else-ifs, but all the keywords are different strings, so
            // a message can match at most one of them.
            if (content.equals("#help")){
                // getSubject is the group the message came from, so each reply goes back to that
                // same group.
                event.getSubject().sendMessage("可以输入 问题列表 来了解哦");
            }
            // The menu tells users to ask by the topic name after each number, so each listed name
            // must equal one of the keyword strings below for that question to be answered.
            if (content.equals("问题列表")){
                event.getSubject().sendMessage("您好！我是55邮招生小bot,当前能回答的问题有：\n" +
                        "1.往年分数\n" +
                        "2.元班政策\n" +
                        "3.转专业政策\n" +
                        "4.六保一政策\n" +
                        "5.国际学院政策\n" +
                        "6.专业分流\n" +
                        "7.就业报告\n" +
                        "8.海南校区\n" +
                        "9.专业校区位置\n"+
                        "10.宿舍条件\n" +
                        "提问的时候使用序号后的问题名称来进行提问，主要目的是解答一些经常出现的问题。具体问题还请咨询招生老师与同学");
            }
            // Each branch from here on sends one fixed answer for one topic name from the menu.
            if (content.equals("往年分数")){
                event.getSubject().sendMessage("往年的分数线及各专业详细分数可以点击以下链接（部分信息可能需要登录后查询）\n" +
                        "https://www.gaokao.cn/school/48/provinceline\n" +
                        "北邮官方链接：\n" +
                        "https://zsb.bupt.edu.cn/");
            }
            if (content.equals("元班政策")){
                event.getSubject().sendMessage("今年北邮在福建开始招收元班（电子信息），总共人数为6人，实施本硕博培养。（跟其他实施本硕博培养的学校一样，满足不挂科条件就能保研，直接一路本硕博升学，并且有导师匹配培养制。）欢迎各位考生前来报考。");
            }
            if (content.equals("转专业政策")){
                event.getSubject().sendMessage("北邮对于大部分专业实施转专业申请零门槛政策，大一上学期结束和大一下学期结束时，分别有一次申请转专业的机会，具体以教务处最新转专业政策为准。近几年转专业申请成功率为70%。\nPS：由于bot作者就是转专业的，小提一嘴，北邮的转专业是真的良心，相比于作者所知道的其他高校难度低得多，只要认真准备基本都能进");
            }
            if (content.equals("六保一政策")){
                event.getSubject().sendMessage("北邮在福建实施报考志愿六保一政策，即只要考生报满六个志愿项并选择接受调剂，只要投档上了北邮，所上的专业就一定是考生选的六个里面的其中一个，具体是哪个志愿大类按照高招规定的无极差志愿优先录取（谁报了谁分高谁上）。举例：\n" +
                        "假设北邮今年录取的所有同学里面最低排名是3000，那么只要你报了北邮，且排名在3000内，那么就投上了北邮的档。\n" +
                        "假设六选一选的是A,B,C,D,E,F六个专业，今年最低分专业是G，那该考生也能选到A,B,C,D,E,F中的一个专业。");
            }
            if (content.equals("国际学院政策")){
                event.getSubject().sendMessage("1.宏福校区仅为报考时用于区别报的是其他专业还是国际学院的一个标识，国际学院学生和其他专业学生都在沙河/海淀校区上学，都在同一个校区。\n" +
                        "2.北邮各个学院的保研率基本相同，都在23%左右，国际学院也一样，保研考研等与其他学院待遇相同\n" +
                        "3.国际学院的毕业证与学位证书与其他学院相同，没有标注“国际学院”、“中外合作”等区别类字眼。并且还多一个英方学校的学位证书（在申请国外学校的时候比较有用）\n" +
                        "4.北邮国际学院的合作院校为英国玛丽女王大学（2022qs-117名），有英方老师到北邮来进行本地教学\n" +
                        "5.国际学院内不允许转专业，以报考的时候录取的专业为准。");
            }
            if (content.equals("专业分流")){
                event.getSubject().sendMessage("由于报考时为大类招生，因此在大二、大三开始前会进行专业分流。\n" +
                        "具体分流专业见：https://zsb.bupt.edu.cn/info/1006/2036.htm");
            }
            if (content.equals("就业报告")){
                // This reply is a single string, so all the list entries go out together as one
                // message.
                event.getSubject().sendMessage("2022年就业报告：https://maifile.cn/est/d3276867104990/pdf\n" +
                        "2021年就业报告：https://maifile.cn/est/d2296867105600/pdf\n" +
                        "2020年就业报告：https://maifile.cn/est/d3216867105932/pdf\n" +
                        "2019年就业报告：https://maifile.cn/est/d2326867106276/pdf\n" +
                        "2018年就业报告：https://maifile.cn/est/d2216867106578/pdf\n" +
                        "2017年就业报告：https://maifile.cn/est/d2246867106902/pdf\n" +
                        "2016年就业报告：https://maifile.cn/est/d2986867107223/pdf\n" +
                        "2015年就业报告：https://maifile.cn/est/d2266867107557/pdf\n" +
                        "2014年就业报告：https://maifile.cn/est/d2276867107928/pdf\n" +
                        "2013年就业报告：https://maifile.cn/est/d3076867108283/pdf");
            }
            if (content.equals("海南校区")){
                event.getSubject().sendMessage("北京邮电大学（海南校区）位于海南陵水黎安国际教育创新试验区，当前招收两个专业 信息与计算科学、数字媒体技术（今年新增），学费为10万/年。\n" +
                        "政策同国际学院政策\n");
            }
            if (content.equals("专业校区位置")){
                event.getSubject().sendMessage("网络安全、理学院、智能交互设计、自动化类四个大类本科四年都在沙河校区，计算机类在大二搬至海淀本部，通信工程大类、电子信息类、人工智能大类在大三搬至海淀本部。");
            }
            // This is the last check, so a message that has matched none of the keywords by here
            // ends with no reply.
            if (content.equals("宿舍条件")){
                event.getSubject().sendMessage("沙河校区的宿舍均为四人间上床下桌,有独卫。海淀本部宿舍类型较多，有六人间上床下桌、六/八人间上床下铺。在海淀校区住的宿舍类型需要等后面搬校区时分配。");
            }
        });
    }
}
