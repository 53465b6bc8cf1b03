/*
 * Builds random placeholder API objects for use without a server. dummyMission picks one of four
 * names, adds a fixed user point and a 1-of-5 progress, and randomly leaves the link string empty
 * or filled. dummyMissionByTag groups such missions under a random tag, while dummyMissionList
 * always returns a response with two empty lists.
 */
package com.brarevel.api

import com.brarevel.api.proto.v1.Mission
import com.brarevel.api.proto.v1.MissionListResponse
import com.brarevel.api.proto.v1.Tag
import com.brarevel.api.proto.v1.UserPoint

object MockData {

    fun dummyMission(): Mission {
        val names = listOf(
            "キャンプ場を作ろう",
            "ゆるキャン△を読もう",
            "ひだまりスケッチを読もう",
            "ぼっちざろっくを観よう",
        )
        return Mission(
            names.random(),
            dummyUserPoint(),
            "ディスクリプションディスクリプションディスクリプションディスクリプションディスクリプション",
            dummyProgress(),
            if ((0..1).random() == 1) "" else "https://service.example/",
        )
    }

    fun dummyMissionByTag(): MissionListResponse.MissionsByTag {
        return MissionListResponse.MissionsByTag(
            dummyTag(),
            (0..3).map { dummyMission() }
        )
    }

    fun dummyMissionList(): MissionListResponse {
        return MissionListResponse(
            listOf(), listOf()
        )
    }

    fun dummyProgress(): Mission.Progress = Mission.Progress(1, 5)

    fun dummyTag(): Tag {
        val tags = listOf("常設ミッション", "常夏ミッション", "限定ミッション", "習慣ミッション")
        val tag = tags.random()

        return Tag(0, tag)
    }

    fun dummyUserPoint(): UserPoint {
        return UserPoint(200, 100)
    }
}
